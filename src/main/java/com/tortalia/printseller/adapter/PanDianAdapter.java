/*
 * Backs an ExpandableListView of stock-count records. Each group is one PanDianBean_record taken
 * from the PanDianBean_allRecord singleton, and its children are the entries of that record's own
 * list. Group rows show a date plus totals for order count, money and weight. Child rows show one
 * stock order with its number, time, staff, device, net weight and money. Both row kinds share one
 * ViewHolder class: group views fill only the group fields and child views only the child fields.
 * refreshView must run after the singleton changes, because counts and views read only the
 * adapter's copy.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PanDianBean_allRecord;
import com.tortalia.printseller.bean.PanDianBean_record;

import java.util.ArrayList;

public class PanDianAdapter extends BaseExpandableListAdapter {

    /**
     * Copy of the singleton's day records. Group positions index into this list, and child
     * positions index into each record's getList.
     */
    ArrayList<PanDianBean_record> mAl_allDay = new ArrayList<PanDianBean_record>();

    private Context context;

    public PanDianAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the outer list is copied, which copies references to the same record objects. Children
     * are always read through each record's getList.
     */
    public void refreshView() {
        mAl_allDay.clear();
        mAl_allDay.addAll(PanDianBean_allRecord.instance().getmTm_allDay());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mAl_allDay.size(); // 组的个数
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is read from the record on each call, so a record with an empty list
        // gives a group that expands to nothing.
        return mAl_allDay.get(groupPosition).getList().size(); // 组内子节点的个数
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAl_allDay.get(groupPosition); // 根据组的位置返回的数据
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 根据： 1.哪个组的数据  2.哪个位置的子节点
        return mAl_allDay.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition; // 组的id
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart from 0 in every group, so a child is identified only together with its
        // group.
        return childPosition; // 子节点的id
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /* Group */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates the group layout and caches its four TextViews. The six child fields of this
        // holder are left null.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_pandian_lv_group, null);
            viewHolder.group_date = (TextView) convertView.findViewById(R.id.pandian_lv_group_tv_date);
            viewHolder.group_count = (TextView) convertView.findViewById(R.id.pandian_lv_group_tv_count);
            viewHolder.group_money = (TextView) convertView.findViewById(R.id.pandian_lv_group_tv_money);
            viewHolder.group_weight = (TextView) convertView.findViewById(R.id.pandian_lv_group_tv_weight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PanDianBean_record bean_record = mAl_allDay.get(groupPosition);
        viewHolder.group_date.setText(bean_record.getCheckTime());
        // A record with a total count of 5 shows "订单数: 5". The money and weight lines follow the
        // same pattern.
        viewHolder.group_count.setText("订单数: " + bean_record.getTotalCount());
        viewHolder.group_money.setText("总金额: " + bean_record.getTotalMoney() + "元");
        viewHolder.group_weight.setText("总重量: " + bean_record.getTotalWeight());


        return convertView;
    }

    /* Child */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child rows use their own layout and fill only the six child fields of the shared holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_pandian_lv_item, null);
            viewHolder.child_oid = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_oid);
            viewHolder.child_time = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_time);
            viewHolder.child_name = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_name);
            viewHolder.pandian_lv_item_tv_weight = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_weight);
            viewHolder.pandian_lv_item_tv_money = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_money);
            viewHolder.pandian_lv_item_tv_dev = (TextView) convertView.findViewById(R.id.pandian_lv_item_tv_dev);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same two-step lookup as getChild: first the group's record, then the entry at
        // childPosition in that record's list.
        PanDianBean_record.ListBean listBean = mAl_allDay.get(groupPosition).getList().get(childPosition);

        viewHolder.child_oid.setText(listBean.getStockOrderNum());
        viewHolder.child_time.setText(listBean.getStockTime());
        // The staff code follows the name in brackets, so a code of 12 gives "员工姓名：<name>(12)".
        viewHolder.child_name.setText("员工姓名：" + listBean.getStaffName() + "(" + listBean.getStaffCode() + ")");
        viewHolder.pandian_lv_item_tv_dev.setText("设备号：" + listBean.getEquipmentNum());
        viewHolder.pandian_lv_item_tv_weight.setText("总净重：" + listBean.getStockWeight());
        viewHolder.pandian_lv_item_tv_money.setText("总金额：" + listBean.getStockMoney());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true; // 子节点是否可以选择
    }

    class ViewHolder {
        TextView group_date;
        TextView group_count;
        TextView group_money;
        TextView group_weight;
        TextView child_oid;
        TextView child_time;
        TextView child_name;
        TextView pandian_lv_item_tv_weight;
        TextView pandian_lv_item_tv_money;
        TextView pandian_lv_item_tv_dev;

    }

}
