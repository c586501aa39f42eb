/*
 * Lists debtors in a RecyclerView with name, phone, card and owed amount per row, from a copy of
 * TangTouQianKuanBean_list taken by refreshView. Tapping a row's ll_item passes code 100 and that
 * row's item to HandlerUtils.sendMessage with the constructor's Handler. The adapter is typed on
 * its own SimpleViewHolder, so binding needs no cast.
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
import com.tortalia.printseller.bean.TangTouQianKuanBean_list;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class TangYuQianKuanAdapter_list extends RecyclerView.Adapter<TangYuQianKuanAdapter_list.SimpleViewHolder> {

    private Context mContext;
    private Handler mHandler;
    /**
     * Rows to bind; empty until refreshView fills it.
     */
    private ArrayList<TangTouQianKuanBean_list.ListBean> mAl = new ArrayList<TangTouQianKuanBean_list.ListBean>();

    public TangYuQianKuanAdapter_list(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Clear then addAll, so each call shows exactly the singleton's current list.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(TangTouQianKuanBean_list.instance().getList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives correct layout params while leaving attachment to the
        // RecyclerView.
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_tangyu_qiankuan_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        holder.tv_name.setText(mAl.get(position).getDebtName());
        holder.tv_phone.setText(mAl.get(position).getPhoneNum());
        holder.tv_card.setText(mAl.get(position).getCardNum());
        holder.tv_debt.setText(mAl.get(position).getDebtMoney());

        // Reset on every bind, so a recycled row reports the item at its current position.
        holder.ll_item.setOnClickListener(view -> {
            HandlerUtils.sendMessage(mHandler, 100, mAl.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return mAl.size();
    }

    /**
     * Finds the five views once per created row, so binding only sets text and listeners.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public TextView tv_phone;
        public TextView tv_card;
        public TextView tv_debt;
        public LinearLayout ll_item;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list_item_tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list_item_tv_phone);
            tv_card = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list_item_tv_card);
            tv_debt = (TextView) itemView.findViewById(R.id.activity_tangyu_qiankuan_list_item_tv_debt);
            ll_item = (LinearLayout) itemView.findViewById(R.id.activity_tangyu_qiankuan_list_item_ll_item);
        }
    }
}
