/*
 * Shows the debt summary per stall, one row each with stall name, order count, total, remaining
 * and repaid debt amounts. refreshView replaces the adapter's list with the records of the
 * DebtBean_getDebtTotalListOfStall singleton and notifies the list. The list therefore shows
 * nothing before the first call. Tapping a row passes that stall's id to the supplied Handler
 * through HandlerUtils with what value 0.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.DebtBean_getDebtTotalListOfStall;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * [负债管理]负债汇总 的adapter
 */

public class DebtAdapter_getDebtTotalListOfStall extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty; refreshView clears it before each copy, so records never pile up across
     * refreshes.
     */
    private ArrayList<DebtBean_getDebtTotalListOfStall.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public DebtAdapter_getDebtTotalListOfStall(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(DebtBean_getDebtTotalListOfStall.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they shift when refreshView changes the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DebtBean_getDebtTotalListOfStall.ListBean bean;
        // A new row is inflated and its views are cached in a ViewHolder tag. A recycled row
        // reuses that holder and only has its texts rebound below.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_debt_total_list_item,null);
            holder.tv_stall_name = (TextView) convertView.findViewById(R.id.activity_debt_total_list_item_tv_stall_name);
            holder.tv_order_count = (TextView) convertView.findViewById(R.id.activity_debt_total_list_item_tv_order_count);
            holder.tv_total_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_total_list_item_tv_total_debt_money);
            holder.tv_surplus_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_total_list_item_tv_surplus_debt_money);
            holder.tv_repayment_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_total_list_item_tv_repayment_debt_money);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.activity_debt_total_list_item_ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener can capture this row's record.
        bean = mAl.get(position);
        // All five texts are set on every bind because a recycled row still shows the previous
        // record's values.
        holder.tv_stall_name.setText(bean.getStall_name());
        holder.tv_order_count.setText(bean.getOrder_count());
        holder.tv_total_debt_money.setText(bean.getTotal_debt_money());
        holder.tv_surplus_debt_money.setText(bean.getSurplus_debt_money());
        holder.tv_repayment_debt_money.setText(bean.getRepayment_debt_money());
        // Set on every bind so a recycled row sends the stall id of the record it shows now, not
        // of an earlier one.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, 0,bean.getStall_id());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and kept in the row's tag.
     */
    class ViewHolder{

        private TextView tv_stall_name
                ,tv_order_count
                ,tv_total_debt_money
                ,tv_repayment_debt_money
                ,tv_surplus_debt_money;
        private LinearLayout ll_item;


    }


}
