/*
 * Feeds a two-level expandable list. Each group is one JinHuoBean_record taken from the
 * JinHuoBean_allRecord singleton, and its children are the ListBean entries in that record's
 * getList(). refreshView copies the singleton's current records into the local list and notifies
 * the view, so nothing shows until it is first called, and later changes to the singleton appear
 * only after the next call. Group and child rows share one ViewHolder type, kept as the view's tag
 * so a recycled row skips the findViewById lookups; each row kind fills only its own fields.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.JinHuoBean_allRecord;
import com.tortalia.printseller.bean.JinHuoBean_record;

import java.util.ArrayList;

public class JinHuoAdapter extends BaseExpandableListAdapter {

    /**
     * Context used only to inflate the group and child layouts.
     */
    private Context context;

    //一层Group
    ArrayList<JinHuoBean_record> mAl_allDay = new ArrayList<>();
    public JinHuoAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Replaces the snapshot wholesale rather than merging. Clearing first keeps old records from
     * staying ahead of the new ones, and duplicates in the source are shown as they are.
     */
    public void refreshView() {

        mAl_allDay.clear();
        mAl_allDay.addAll(JinHuoBean_allRecord.instance().getmTm_allDay());

        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mAl_allDay.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the same snapshot record that getChild and getChildView read,
        // so the three stay in step until the next refreshView.
        return mAl_allDay.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAl_allDay.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAl_allDay.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves; the third group has id 2, and children are numbered
        // from 0 inside each group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; then the layout is
        // inflated once and its TextViews are looked up a single time.
        if (convertView == null) {
            // View - 第一次初始化该条目
            holder = new ViewHolder();
            convertView= View.inflate(context, R.layout.activity_jinhuo_lv_group, null);
            holder.group_date = convertView.findViewById(R.id.jinhuo_lv_group_tv_date);
            holder.group_count = convertView.findViewById(R.id.jinhuo_lv_group_tv_count);
            holder.group_money = convertView.findViewById(R.id.jinhuo_lv_group_tv_money);
            holder.group_weight = convertView.findViewById(R.id.jinhuo_lv_group_tv_weight);

            // Storing the holder as the tag lets the else branch get the four TextViews back
            // without searching the view tree again.
            convertView.setTag(holder);
        } else {
            // View - 非第一次初始化(获取item对应的View的Tag)
            holder = (ViewHolder) convertView.getTag();
        }
        // Count, money and weight are joined to fixed label prefixes by string concatenation; a
        // total money of 120.5 shows as the money label, then "120.5", then "元".
        JinHuoBean_record bean_record = mAl_allDay.get(groupPosition);

        holder.group_date.setText(bean_record.getCheckTime());
        holder.group_count.setText("订单数: " + bean_record.getOrderCount());
        holder.group_money.setText("总金额: " + bean_record.getTotalMoney() + "元");
        holder.group_weight.setText("总重量: " + bean_record.getTotalWeight());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Child rows use a different layout from group rows, so a holder made here fills only
            // the child fields and leaves the four group fields null.
            convertView = View.inflate(context, R.layout.activity_jinhuo_lv_item, null);
            holder.child_oid = convertView.findViewById(R.id.jinhuo_lv_item_tv_oid);
            holder.child_time = convertView.findViewById(R.id.jinhuo_lv_item_tv_time);
            holder.child_name = convertView.findViewById(R.id.jinhuo_lv_item_tv_name);
            holder.jinhuo_lv_item_tv_code = convertView.findViewById(R.id.jinhuo_lv_item_tv_code);
            holder.jinhuo_lv_item_tv_company = convertView.findViewById(R.id.jinhuo_lv_item_tv_company);
            holder.jinhuo_lv_item_tv_weight = convertView.findViewById(R.id.jinhuo_lv_item_tv_weight);
            holder.jinhuo_lv_item_tv_money = convertView.findViewById(R.id.jinhuo_lv_item_tv_money);
            holder.jinhuo_lv_item_tv_dev = convertView.findViewById(R.id.jinhuo_lv_item_tv_dev);
            holder.jinhuo_lv_item_tv_state = convertView.findViewById(R.id.jinhuo_lv_item_tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the child through the same snapshot as getChildrenCount, so childPosition indexes
        // that group's record list.
        JinHuoBean_record.ListBean bean = mAl_allDay.get(groupPosition).getList().get(childPosition);

        holder.child_oid.setText(bean.getStockOrderNum());
        holder.child_time.setText(bean.getStockTime());
        // Only the staff name and card number get label prefixes; the other seven values go to
        // setText as the bean returns them.
        holder.child_name.setText("员工姓名：" +bean.getStaffName());
        holder.jinhuo_lv_item_tv_dev.setText(bean.getEquipmentNum());
        holder.jinhuo_lv_item_tv_code.setText("员工卡号：" +bean.getStaffCode());
        holder.jinhuo_lv_item_tv_company.setText(bean.getSupplierName());
        holder.jinhuo_lv_item_tv_weight.setText(bean.getStockWeight());
        holder.jinhuo_lv_item_tv_money.setText(bean.getStockMoney());
        holder.jinhuo_lv_item_tv_state.setText(bean.getOrderStatus());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting every child as selectable lets child clicks reach the list's child-click
        // listener.
        return true;
    }

    /**
     * One holder type serves both row kinds: the group fields are set only for group views and the
     * remaining fields only for child views.
     */
    class ViewHolder {
        TextView child_name;
        TextView child_oid;
        TextView child_time;
        TextView jinhuo_lv_item_tv_code;
        TextView jinhuo_lv_item_tv_company;
        TextView jinhuo_lv_item_tv_dev;
        TextView jinhuo_lv_item_tv_money;
        TextView jinhuo_lv_item_tv_state;
        TextView jinhuo_lv_item_tv_weight;

        TextView group_count;
        TextView group_date;
        TextView group_money;
        TextView group_weight;
    }

}
