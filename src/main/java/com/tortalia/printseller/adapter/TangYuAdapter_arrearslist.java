/*
 * Lists arrears entries in a RecyclerView, one row per buyer with name, card and amount, copied
 * from the TangYuBean_arrearsList singleton by refreshView. Tapping a row passes code 20 and that
 * row's item to HandlerUtils.sendMessage with the Handler given at construction. The owning screen
 * thus decides what a tap does.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.TangYuBean_arrearsList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class TangYuAdapter_arrearslist extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Handler mHandler;
    /**
     * Rows to bind. It is empty until refreshView, so getItemCount starts at zero.
     */
    private ArrayList<TangYuBean_arrearsList.ListBean> mAl = new ArrayList<TangYuBean_arrearsList.ListBean>();

    public TangYuAdapter_arrearslist(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(TangYuBean_arrearsList.instance().getList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it itself.
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_tangyu_arrearslist_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns SimpleViewHolder.
        SimpleViewHolder mViewHolder = (SimpleViewHolder) holder;
        mViewHolder.tv_buyername.setText(mAl.get(position).getBuyerName());
        mViewHolder.tv_buyercard.setText(mAl.get(position).getBuyerCard());
        mViewHolder.tv_money.setText(mAl.get(position).getMoney());

        // The listener is set again on every bind, replacing the one from the row's earlier
        // position. A recycled view therefore sends the item it now shows.
        mViewHolder.ll_item.setOnClickListener(view -> {
            HandlerUtils.sendMessage(mHandler, 20, mAl.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return mAl.size();
    }

    /**
     * Finds the four views once per created row, so binding needs no findViewById.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_buyername;
        public TextView tv_buyercard;
        public TextView tv_money;
        public LinearLayout ll_item;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_buyername = (TextView) itemView.findViewById(R.id.activity_tangyu_arrearslist_list_item_zi_tv_buyername);
            tv_buyercard = (TextView) itemView.findViewById(R.id.activity_tangyu_arrearslist_list_item_zi_tv_buyercard);
            tv_money = (TextView) itemView.findViewById(R.id.activity_tangyu_arrearslist_list_item_zi_tv_money);
            ll_item = (LinearLayout) itemView.findViewById(R.id.activity_tangyu_arrearslist_list_item_ll);
        }
    }
}
