/*
 * Shows daily record summaries as an expandable list. Each group is one XingZhuanBean_record with
 * its date, order count, total money and total weight. Its children are that record's list
 * entries, with order number, time, staff, device, net weight and amount. refreshView copies the
 * days out of the XingZhuanBean_allRecord singleton into the adapter's own list and then asks the
 * list view to redraw, so the adapter shows nothing until refreshView is first called. Group and
 * child rows each inflate their layout once and keep the found TextViews in a ViewHolder stored as
 * the view's tag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.XingZhuanBean_allRecord;
import com.tortalia.printseller.bean.XingZhuanBean_record;

import java.util.ArrayList;

public class XingZhuanAdapter extends BaseExpandableListAdapter {
    /**
     * Adapter-owned copy of the days. Every count and lookup below reads this list, not the
     * singleton, so changes in the singleton only appear after refreshView.
     */
    ArrayList<XingZhuanBean_record> mAl_allDay = new ArrayList<>();
    private Context context;

    public XingZhuanAdapter(Context context) {
        this.context= context;
    }

    /**
     * Clearing before addAll makes a second refresh replace the rows rather than append to them.
     * notifyDataSetChanged comes last so the view re-reads counts from the new contents.
     */
    public void refreshView() {
        mAl_allDay.clear();
        mAl_allDay.addAll(XingZhuanBean_allRecord.instance().getmTm_allDay());
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mAl_allDay.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that day's list, so a day whose getList() is empty shows
        // as a group with no children.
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
        // Ids are the positions themselves: group 2 has id 2, and child 0 of every group has id 0.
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
        ViewHolder groupHolder = null;
        // A null convertView means there is no recycled row, so the group layout is inflated and
        // its four TextViews are looked up once. Otherwise the holder comes from the tag, which
        // avoids calling findViewById on every bind.
        if (convertView == null) {
            groupHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_xingzhuan_lv_group, null);
            groupHolder.group_date = (TextView) convertView.findViewById(R.id.xingzhuan_lv_group_tv_date);
            groupHolder.group_count = (TextView) convertView.findViewById(R.id.xingzhuan_lv_group_tv_count);
            groupHolder.group_money = (TextView) convertView.findViewById(R.id.xingzhuan_lv_group_tv_money);
            groupHolder.group_weight = (TextView) convertView.findViewById(R.id.xingzhuan_lv_group_tv_weight);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) convertView.getTag();
        }
        {
            // Binding runs on both paths, so a recycled row is overwritten with this group's
            // values. Money gets a 元 suffix, while count and weight only get a label.
            XingZhuanBean_record bean_record = mAl_allDay.get(groupPosition);
            groupHolder.group_date.setText(bean_record.getCheckTime());
            groupHolder.group_count.setText("订单数: " + bean_record.getTotalCount());
            groupHolder.group_money.setText("总金额: " + bean_record.getTotalMoney() + "元");
            groupHolder.group_weight.setText("总重量: " + bean_record.getTotalWeight());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder childHolder = null;
        // Same inflate-or-reuse pattern as for groups, using the child layout and the six child
        // TextViews.
        if (convertView == null) {
            childHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_xingzhuan_lv_item, null);
            childHolder.child_oid = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_oid);
            childHolder.child_time = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_time);
            childHolder.child_name = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_name);
            childHolder.xingzhuan_lv_item_tv_weight = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_weight);
            childHolder.xingzhuan_lv_item_tv_money = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_money);
            childHolder.xingzhuan_lv_item_tv_dev = (TextView) convertView.findViewById(R.id.xingzhuan_lv_item_tv_dev);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }
        {
            // Looks the entry up by group position, then child position, in the adapter's copy,
            // the same way getChild does.
            XingZhuanBean_record.ListBean bean = mAl_allDay.get(groupPosition).getList().get(childPosition);
            childHolder.child_oid.setText(bean.getStockOrderNum());
            childHolder.child_time.setText(bean.getStockTime());
            // The staff line joins name and code, so name A and code 07 render as 员工姓名：A(07).
            childHolder.child_name.setText("员工姓名：" + bean.getStaffName() + "(" + bean.getStaffCode() + ")");
            childHolder.xingzhuan_lv_item_tv_dev.setText("设备号：" + bean.getEquipmentNum());
            childHolder.xingzhuan_lv_item_tv_weight.setText("总净重：" + bean.getStockWeight());
            childHolder.xingzhuan_lv_item_tv_money.setText("总金额：" + bean.getStockMoney());
        }
        return convertView;
    }


    /**
     * One holder type serves both row kinds: a group row fills only the group_ fields and a child
     * row only the other six, leaving the rest null.
     */
    class ViewHolder {
        TextView group_date;
        TextView group_count;
        TextView group_money;
        TextView group_weight;
        TextView child_oid;
        TextView child_time;
        TextView child_name;
        TextView xingzhuan_lv_item_tv_weight;
        TextView xingzhuan_lv_item_tv_money;
        TextView xingzhuan_lv_item_tv_dev;
    }
}
