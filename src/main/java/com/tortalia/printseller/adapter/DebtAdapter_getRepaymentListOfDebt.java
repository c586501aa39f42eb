/*
 * Shows the recent repayment records as a one-level expandable list: every record is a group and
 * no group has children. refreshView copies the records from the DebtBean_getRepaymentListOfDebt
 * singleton into the adapter's list and notifies the view, so the list stays empty until it is
 * called. Each group row shows stall name, order id, total, repaid and remaining debt, repayment
 * date and the amount of this repayment. Tapping a row sends "orderId&orderDate" to the supplied
 * Handler through HandlerUtils with what value 0.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.DebtBean_getRepaymentListOfDebt;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * [负债管理] 最近还款记录 的adapter
 */

public class DebtAdapter_getRepaymentListOfDebt extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Snapshot of the singleton's records, cleared and refilled by each refreshView.
     */
    private ArrayList<DebtBean_getRepaymentListOfDebt.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public DebtAdapter_getRepaymentListOfDebt(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(DebtBean_getRepaymentListOfDebt.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mAl.size();
    }

    /**
     * Every group has zero children, so expanding a group adds no rows and the list has no child
     * rows to build.
     */
    @Override
    public int getChildrenCount(int i) {
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        // Returns the record itself, unlike getChild.
        return mAl.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Group ids are positions. hasStableIds returns false to match, because the same position
        // can hold another record after refreshView.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DebtBean_getRepaymentListOfDebt.ListBean bean;
        // Views are found once per new row and cached in the tag; recycled rows reuse the holder
        // and are only rebound.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_debt_repayment_list_item,null);

            holder.tv_order_id = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_order_id);
            holder.tv_total_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_total_debt_money);
            holder.tv_stall_name = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_stall_name);
            holder.tv_repayment_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_repayment_debt_money);
            holder.tv_surplus_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_surplus_debt_money);
            holder.tv_repayment_date = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_repayment_date);
            holder.tv_this_time_repayment_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_repayment_list_item_tv_this_time_repayment_debt_money);

            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.activity_debt_repayment_list_item_ll_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener can capture this group's record.
        bean = mAl.get(groupPosition);

        // All seven texts are set on every bind, since a recycled row still shows the previous
        // record's values.
        holder.tv_stall_name.setText(bean.getStall_name());
        holder.tv_order_id.setText(bean.getOrder_id());
        holder.tv_total_debt_money.setText(bean.getTotal_debt_money());
        holder.tv_surplus_debt_money.setText(bean.getSurplus_debt_money());
        holder.tv_repayment_debt_money.setText(bean.getRepayment_debt_money());
        holder.tv_repayment_date.setText(bean.getRepayment_date());
        holder.tv_this_time_repayment_debt_money.setText(bean.getThis_time_repayment_debt_money());
        // Replaced on each bind so a recycled row sends the ids of the record it now shows. For
        // order id "A1" and order date "D1" the payload is "A1&D1".
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, 0
                        ,bean.getOrder_id() + "&" + bean.getOrder_date());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // No child is selectable, which fits groups that never have any.
        return false;
    }


    /**
     * Holds the seven text views and the clickable row layout of one group row.
     */
    class ViewHolder{
        private TextView tv_order_id,
                tv_total_debt_money
                ,tv_stall_name
                ,tv_repayment_debt_money
                ,tv_surplus_debt_money
                ,tv_repayment_date
                ,tv_this_time_repayment_debt_money;
        private LinearLayout ll_item;


    }


}
