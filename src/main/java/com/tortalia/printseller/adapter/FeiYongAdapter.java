/*
 * Feeds an ExpandableListView with one group per day, with that day's fee records as its children,
 * taken from FeiYongBean_allRecord's day list on refreshView. Counts, groups and children all
 * index into mAl_allDay, so no groups appear before the first refresh. Group rows inflate their
 * layout without binding any data. Child rows show time, serial number, fee type, amount,
 * direction, balance and payment method. The amount and direction are coloured by whether the
 * direction text contains 退.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.FeiYongBean_allRecord;
import com.tortalia.printseller.bean.FeiYongBean_list;

import java.util.ArrayList;

/**
 * @description: 二级ExpandableListView适配器
 */
public class FeiYongAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * Package-visible and filled in place by refreshView; the list object itself is never
     * reassigned.
     */
    ArrayList<FeiYongBean_list> mAl_allDay = new ArrayList<FeiYongBean_list>();

    public FeiYongAdapter(Context context) {
        this.context = context;
    }


    public void refreshView() {
        mAl_allDay.clear();
        mAl_allDay.addAll(FeiYongBean_allRecord.instance().getmTm_allDay());
        notifyDataSetChanged();
    }

    // 得到父元素的数量
    @Override
    public int getGroupCount() {
        return mAl_allDay.size();
    }

    // 得到子元素的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each day's own list gives the child count, so child positions passed to getChild and
        // getChildView stay below that size.
        return mAl_allDay.get(groupPosition).getList().size();
    }

    // 得到指定id的父元素对象
    @Override
    public Object getGroup(int groupPosition) {
        return mAl_allDay.get(groupPosition);
    }

    // 得到指定id的子元素对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAl_allDay.get(groupPosition).getList().get(childPosition);
    }

    // 得到父元素的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 得到子元素的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within a day, so the first record of every day has id 0.
        return childPosition;
    }

    // 设置子元素与父元素的id是否固定
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 设置父元素显示的视图 即用于显示视图,比如显示每一个item,在ListView中的getView方法中调用
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The holder is stored with no views bound; the tag only lets a recycled group view
            // take the else branch.
            convertView = View.inflate(context, R.layout.activity_feiyong_lv_group, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    // 设置子元素显示的视图
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        FeiYongBean_list.ListBean bean_exp;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_feiyong_lv_item, null);
            holder.child_tv_date = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_date);
            holder.child_tv_orderid = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_orderid);
            holder.child_tv_sftype = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_sftype);
            holder.child_tv_money = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_money);
            holder.child_tv_type = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_type);
            holder.child_tv_balance = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_balance);
            holder.child_tv_paytype = (TextView) convertView.findViewById(R.id.activity_feiyong_lv_item_tv_paytype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is looked up on every bind, whether the view was just inflated or recycled.
        bean_exp = mAl_allDay.get(groupPosition).getList().get(childPosition);
        holder.child_tv_date.setText(bean_exp.getOrderTime());
        holder.child_tv_orderid.setText(bean_exp.getSerialNum());
        holder.child_tv_sftype.setText(bean_exp.getFeeType());
        // Both branches set the colours, so a recycled row never keeps the colour of an earlier
        // record: text containing 退 turns amount and type #f05057, and any other text turns them
        // #74f3ae. A null direction text throws NullPointerException at contains.
        if(bean_exp.getGatherOrReturn().contains("退")) {
            holder.child_tv_money.setTextColor(Color.parseColor("#f05057"));
            holder.child_tv_type.setTextColor(Color.parseColor("#f05057"));
        }else{
            holder.child_tv_money.setTextColor(Color.parseColor("#74f3ae"));
            holder.child_tv_type.setTextColor(Color.parseColor("#74f3ae"));
        }
        holder.child_tv_money.setText(bean_exp.getMoney());
        holder.child_tv_type.setText(bean_exp.getGatherOrReturn());
        holder.child_tv_balance.setText(bean_exp.getBalance());
        holder.child_tv_paytype.setText(bean_exp.getPayWay());
        return convertView;
    }

    // 子元素是否可选
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by group and child rows; on group rows every field stays null.
     */
    class ViewHolder {
        TextView child_tv_date,//日期时间
                child_tv_orderid,//订单流水号
                child_tv_sftype,//收费类型
                child_tv_money,//金额
                child_tv_type,//类型 收入 或 支出
                child_tv_balance,//余额
                child_tv_paytype;//支付方式


    }
}
