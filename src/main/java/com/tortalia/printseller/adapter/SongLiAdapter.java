/*
 * Feeds an ExpandableListView with one group per day record and one child per order within that
 * day, both read from mAl_allDay. refreshView copies SongLiBean_allRecord's day list into
 * mAl_allDay and notifies the view. Every count, getter and view method then indexes that list by
 * group and child position. Group rows show a day's order count, total money and total weight.
 * Child rows show one order's number, time, customer, payment way, weight and amount.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.SongLiBean_allRecord;
import com.tortalia.printseller.bean.SongLiBean_record;

import java.util.ArrayList;

public class SongLiAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Day records shown as groups. Its size drives getGroupCount, and each element's own getList
     * drives getChildrenCount.
     */
    ArrayList<SongLiBean_record> mAl_allDay = new ArrayList<SongLiBean_record>();

    public SongLiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clear then addAll, so the groups match the singleton's current day list with nothing left
     * over from before.
     */
    public void refreshView() {
        mAl_allDay.clear();
        mAl_allDay.addAll(SongLiBean_allRecord.instance().getmTm_allDay());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mAl_allDay.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from the group's own list, so a day whose list is empty expands to
        // nothing.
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
        // IDs are plain positions. Child ids use childPosition alone, so the first order of every
        // day has id 0.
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
        // Only a fresh group row is inflated and has its four group TextViews found. A recycled
        // one gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_songli_lv_group, null);
            holder.group_date = (TextView) convertView.findViewById(R.id.songli_lv_group_tv_date);
            holder.group_count = (TextView) convertView.findViewById(R.id.songli_lv_group_tv_count);
            holder.group_money = (TextView) convertView.findViewById(R.id.songli_lv_group_tv_money);
            holder.group_weight = (TextView) convertView.findViewById(R.id.songli_lv_group_tv_weight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SongLiBean_record songLiBean_record = mAl_allDay.get(groupPosition);
        holder.group_date.setText(songLiBean_record.getCheckTime());
        holder.group_count.setText("订单数: " + songLiBean_record.getOrderCount());
        // Money gets the yuan unit "元" appended; weight is shown with no unit.
        holder.group_money.setText("总金额: " + songLiBean_record.getTotalMoney() + "元");
        holder.group_weight.setText("总重量: " + songLiBean_record.getTotalWeight());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child rows use their own layout but the same ViewHolder class, filling only the six
        // child fields.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_songli_lv_item, null);
            holder.child_oid = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_oid);
            holder.child_time = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_time);
            holder.songli_lv_item_tv_company = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_company);
            holder.songli_lv_item_tv_weight = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_weight);
            holder.songli_lv_item_tv_money = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_money);
            holder.songli_lv_item_tv_pay_type = (TextView) convertView.findViewById(R.id.songli_lv_item_tv_pay_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Looks the order up through the same two indexes as getChild.
        SongLiBean_record.ListBean listBean_date = mAl_allDay.get(groupPosition).getList().get(childPosition);
        holder.child_oid.setText(listBean_date.getOrderNum());
        holder.child_time.setText(listBean_date.getTradeTime());
        // The customer is shown as name then card in parentheses; name A with card 123 gives
        // A(123).
        holder.songli_lv_item_tv_company.setText(listBean_date.getCustomerName() + "(" + listBean_date.getCustomerCard() + ")");
        holder.songli_lv_item_tv_pay_type.setText(listBean_date.getPayWay());
        holder.songli_lv_item_tv_weight.setText(listBean_date.getTradeWeight());
        holder.songli_lv_item_tv_money.setText(listBean_date.getOrderMoney());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by both row kinds. Group views fill the first four fields and child views the last
     * six, so in each holder the other kind's fields stay null.
     */
    class ViewHolder {
        TextView group_date;
        TextView group_count;
        TextView group_money;
        TextView group_weight;

        TextView child_oid;
        TextView child_time;
        TextView songli_lv_item_tv_company;
        TextView songli_lv_item_tv_weight;
        TextView songli_lv_item_tv_money;
        TextView songli_lv_item_tv_pay_type;

    }
}
