/*
 * Lists a bank's merchants as a flat set of rows, each showing a name and a colored status label.
 * refreshView copies the caller's list and redraws it. Binding picks the label text and color from
 * the merchant's state code. Tapping a row posts that Merchant to the handler with code 20.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class EleAccAdapter_bankManagerAccList extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The adapter holds its own list. refreshView copies the references into it, so later changes
     * to the caller's list appear only after another refresh.
     */
    private ArrayList<EleAccBean_bankList.Account.Bank.Merchant> mAl = new ArrayList<>();
    private Context mContext;
    private Handler mHandler;

    public EleAccAdapter_bankManagerAccList(Context context,Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * al must not be null, because addAll would throw. An empty list shows no rows.
     */
    public void refreshView(ArrayList<EleAccBean_bankList.Account.Bank.Merchant> al) {
        mAl.clear();
        mAl.addAll(al);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's context, and does not attach
        // the view to the parent.
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_eleacc_bank_manager_acc_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SimpleViewHolder vh = (SimpleViewHolder) holder;

        vh.tv_name.setText(mAl.get(position).getMerchantName());

        // The name color is set again on every bind as ARGB hex, with alpha cc over a blue.
        vh.tv_name.setTextColor(Color.parseColor("#cc038DDE"));

        // The switch compares strings with equals, so a null state would throw here. Codes "-2",
        // "-1" and "4" show in red; "0", "1" and "2" in yellow; "3" in gray; and "5" in green. Any
        // other code shows the unknown label in red.
        switch (mAl.get(position).getMerchantState()) {

            case "-2":
                vh.tv_state.setText("已注销 >");
                vh.tv_state.setTextColor(Color.RED);
                break;

            case "-1":
                vh.tv_state.setText("暂不支持 >");
                vh.tv_state.setTextColor(Color.RED);
                break;

            case "0":
                vh.tv_state.setText("待创建 >");
                vh.tv_state.setTextColor(Color.YELLOW);
                break;

            case "1":
                vh.tv_state.setText("待签约 >");
                vh.tv_state.setTextColor(Color.YELLOW);
                break;

            case "2":
                vh.tv_state.setText("待审核 >");
                vh.tv_state.setTextColor(Color.YELLOW);
                break;

            case "3":
                vh.tv_state.setText("审核中 >");
                vh.tv_state.setTextColor(Color.GRAY);
                break;

            case "4":
                vh.tv_state.setText("审核失败 >");
                vh.tv_state.setTextColor(Color.RED);
                break;

            case "5":
                vh.tv_state.setText("正常 >");
                vh.tv_state.setTextColor(Color.GREEN);
                break;

            default:
                vh.tv_state.setText("未知 >");
                vh.tv_state.setTextColor(Color.RED);
                break;

        }

        // Each bind replaces the row's click listener, so a tap posts the merchant for the
        // position bound last, with code 20.
        vh.ll_item.setOnClickListener(v->HandlerUtils.sendMessage(mHandler,20,mAl.get(position)));
    }

    @Override
    public int getItemCount() {
        // The row count follows the copied list.
        return mAl.size();
    }

    /**
     * Caches the name, status and tappable container views of a merchant row.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_state;
        public LinearLayout ll_item;


        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.aebmali_tv_name);
            tv_state = itemView.findViewById(R.id.aebmali_tv_state);
            ll_item = itemView.findViewById(R.id.aebmali_ll_item);
        }
    }

}
