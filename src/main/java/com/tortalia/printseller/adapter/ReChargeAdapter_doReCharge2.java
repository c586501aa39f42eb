/*
 * Shows recharge amounts from the ReChargeBean_optionList singleton in a RecyclerView and reports
 * taps to a Handler. refreshView copies the singleton's details into the adapter's own list and
 * calls notifyDataSetChanged. Each bound row shows one amount and, when tapped, sends that amount
 * to the handler with code 20.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ReChargeBean_optionList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class ReChargeAdapter_doReCharge2 extends RecyclerView.Adapter<ReChargeAdapter_doReCharge2.SimpleViewHolder> {
    private ArrayList<ReChargeBean_optionList.DetailsBean> mAl = new ArrayList<>();
    private Context mContext;
    private Handler mHandler;

    public ReChargeAdapter_doReCharge2(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(ReChargeBean_optionList.instance().getDetails());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params while leaving attachment to the RecyclerView.
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_recharge_dorecharge2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        holder.tv_name.setText(mAl.get(position).getMoney());
        // The listener captures the bind-time position; refreshView's notifyDataSetChanged rebinds
        // every row, so positions match the refreshed list.
        holder.tv_name.setOnClickListener(v -> HandlerUtils.sendMessage(mHandler, 20, mAl.get(position).getMoney()));
    }

    @Override
    public int getItemCount() {
        return mAl.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.activity_recharge_dorecharge2_item_tv_money);
        }
    }
}
