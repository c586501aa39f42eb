/*
 * Lists single debt items, showing time, amount and order number, in a RecyclerView from a copy of
 * TangTouQianKuanBean_list2 taken by refreshView. Each row passes its item to
 * HandlerUtils.sendMessage with the constructor's Handler under one of two codes. A tap on ll_item
 * sends 100, and tv_huan, which has its own listener, sends 101. The owning screen can thus handle
 * the two actions apart.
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
import com.tortalia.printseller.bean.TangTouQianKuanBean_list2;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class TangYuQianKuanAdapter_list2 extends RecyclerView.Adapter<TangYuQianKuanAdapter_list2.SimpleViewHolder> {

    private Context mContext;
    private Handler mHandler;
    /**
     * Rows to bind; empty until refreshView fills it.
     */
    private ArrayList<TangTouQianKuanBean_list2.ListBean> mAl = new ArrayList<TangTouQianKuanBean_list2.ListBean>();

    public TangYuQianKuanAdapter_list2(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Clear then addAll, so repeated calls never duplicate items, and notifyDataSetChanged rebinds
     * the visible rows.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(TangTouQianKuanBean_list2.instance().getList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_tangyu_qiankuan_list2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        //设置数据
        holder.tv_date.setText(mAl.get(position).getDebtTime());
        holder.tv_debt.setText(mAl.get(position).getItemMoney());
        holder.tv_order.setText(mAl.get(position).getOrderNum());
        // Both listeners are replaced on each bind, so a recycled row sends the item it now shows.
        holder.ll_item.setOnClickListener(view -> {
            HandlerUtils.sendMessage(mHandler, 100, mAl.get(position));
        });
        // Code 101 keeps this action apart from the plain row tap (100).
        holder.tv_huan.setOnClickListener(view -> {
            HandlerUtils.sendMessage(mHandler, 101, mAl.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return mAl.size();
    }

    /**
     * Finds the five views once per created row.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_date;
        public TextView tv_debt;
        public TextView tv_order;
        public TextView tv_huan;
        public LinearLayout ll_item;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list2_item_tv_date);
            tv_debt = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list2_item_tv_debt);
            tv_order = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list2_item_tv_order);
            tv_huan = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list2_item_tv_huan);
            ll_item = (LinearLayout) itemView.findViewById(R.id.activity_tangyu_qiankuan_list2_item_ll_item);
        }
    }
}
