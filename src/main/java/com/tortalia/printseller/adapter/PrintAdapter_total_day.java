/*
 * Drives an expandable list of consumption summaries: each group is a PrintBean_day_consume with a
 * time span, deal count, money and weight, and its children are that summary's DealInfoBean
 * entries. Data is copied from the PrintBean_allDay_consume singleton only when refreshView runs,
 * so the list is empty until then. Group rows show a selection circle only while
 * PrintActivity_total.inPrintMode is set, with its icon following the summary's selected flag.
 * Child rows show deal number, payment kind, time, weight, fee, payment and money, plus an
 * optional product name and a circle that follows the deal's own selected flag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.activity.PrintActivity_total;
import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;

import java.util.ArrayList;

public class PrintAdapter_total_day extends BaseExpandableListAdapter {
    /**
     * Adapter-owned copy of the summaries; refreshView clears and refills it, so the list the view
     * reads stays the same object.
     */
    ArrayList<PrintBean_day_consume> mAl_allDay = new ArrayList<>();
    private Context context;

    public PrintAdapter_total_day(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents with the singleton's current list, then calls notifyDataSetChanged so
     * the expandable list asks again for groups and children; calling it after new data arrives is
     * what makes the screen update.
     */
    public void refreshView() {
        mAl_allDay.clear();
        mAl_allDay.addAll(PrintBean_allDay_consume.instance().getmTm_allDay());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mAl_allDay.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are the group's deal list, so a group with an empty list has no children to
        // expand.
        return mAl_allDay.get(groupPosition).getDeal_info().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAl_allDay.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAl_allDay.get(groupPosition).getDeal_info().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // One ViewHolder class serves both row kinds: group rows fill only the group_ fields and
        // child rows only the child_ fields.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_print_total_day_lv_group, null);
            vh.group_date = (TextView) convertView.findViewById(R.id.print_total_day_lv_group_tv_date);
            vh.group_count = (TextView) convertView.findViewById(R.id.print_total_day_lv_group_tv_count);
            vh.group_money = (TextView) convertView.findViewById(R.id.print_total_day_lv_group_tv_money);
            vh.group_weight = (TextView) convertView.findViewById(R.id.print_total_day_lv_group_tv_weight);
            vh.group_circle = (ImageView) convertView.findViewById(R.id.print_total_day_lv_group_iv_circle);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PrintBean_day_consume day = mAl_allDay.get(groupPosition);

        // Keeps characters 5 to 15 of each bound, so a value shaped YYYY-MM-DD hh:mm:ss becomes
        // MM-DD hh:mm; a string shorter than 16 characters makes substring throw.
        String date_begin = day.getQuery_begin().substring(5, 16);
        String date_end = day.getQuery_end().substring(5, 16);
        vh.group_date.setText(date_begin + " 至 " + date_end);

        vh.group_count.setText("成交: " + day.getDeal_num() + "笔");
        vh.group_money.setText(day.getTotal_money() + "元");
        vh.group_weight.setText(day.getTotal_weight());

        // The print-mode flag is a static on the activity read on each bind, so the circle appears
        // or hides only when groups are redrawn after it changes.
        if (PrintActivity_total.inPrintMode) {
            vh.group_circle.setVisibility(View.VISIBLE);
            if (day.getSelected()) {
                vh.group_circle.setBackgroundResource(R.mipmap.selected_true);
            } else {
                vh.group_circle.setBackgroundResource(R.mipmap.selected_false);
            }
        } else {
            vh.group_circle.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_print_total_day_lv_item, null);
            vh.child_oid = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_oid);
            vh.child_debt = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_debt);
            vh.child_time = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_time);
            vh.child_weight = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_weight);
            vh.child_fee = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_fee);
            vh.child_total = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_total);
            vh.child_y_pay = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_y_pay);
            vh.child_circle = (ImageView) convertView.findViewById(R.id.print_total_day_lv_item_iv_circle);
            vh.child_y_sf = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_y_sf);
            vh.child_name = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_name);
            vh.child_tare = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_tare);
            vh.child_ll_tare=(LinearLayout)convertView.findViewById(R.id.print_total_day_lv_item_ll_tare);
            vh.child_total_desc = (TextView) convertView.findViewById(R.id.print_total_day_lv_item_tv_total_desc);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final PrintBean_day_consume.DealInfoBean dealInfoBean = mAl_allDay.get(groupPosition).getDeal_info().get(childPosition);
        vh.child_oid.setText(dealInfoBean.getDeal_no());
        vh.child_oid.setSelected(true);

        // recycled rows may have been hidden by the last branch
        vh.child_debt.setVisibility(View.VISIBLE);
        // The debt code picks label and colour: "0" gives 余额 in yellow, "1" gives 欠款 in red, "2"
        // gives 现金 in green, and any other value, null included, hides the label.
        if ("0".equals(dealInfoBean.getIs_debt())) {
            vh.child_debt.setText("余额");
            vh.child_debt.setTextColor(Color.parseColor("#fff21a"));
        } else if ("1".equals(dealInfoBean.getIs_debt())) {
            vh.child_debt.setText("欠款");
            vh.child_debt.setTextColor(Color.parseColor("#ff1a27"));
        } else if ("2".equals(dealInfoBean.getIs_debt())) {
            vh.child_debt.setText("现金");
            vh.child_debt.setTextColor(Color.parseColor("#27ff1a"));
        } else {
            vh.child_debt.setVisibility(View.GONE);
        }
        // Shows only the part after the first space, so YYYY-MM-DD hh:mm:ss gives hh:mm:ss; a time
        // with no space throws ArrayIndexOutOfBoundsException.
        vh.child_time.setText(dealInfoBean.getDeal_time().split(" ")[1]);
        // Marking these TextViews selected lets them scroll as a marquee if their layout sets
        // ellipsize to marquee.
        vh.child_time.setSelected(true);
        vh.child_weight.setText(dealInfoBean.getDeal_weight());
        vh.child_fee.setText(dealInfoBean.getDeal_fee());
        vh.child_y_pay.setText(dealInfoBean.getDeal_payment());
        vh.child_total.setText(dealInfoBean.getDeal_money());
        vh.child_weight.setText(dealInfoBean.getDeal_weight());

        vh.child_y_sf.setText("应收");

        vh.child_total_desc.setSelected(true);

        vh.child_name.setSelected(true);


        vh.child_tare.setText(dealInfoBean.getTare());

        // The product name with its unit price is shown only when the count field equals "1";
        // every other value hides the name view.
        if ("1".equals(dealInfoBean.getCount())) {
            vh.child_name.setText(dealInfoBean.getPname() + "(单价:" + dealInfoBean.getPrice() + ")");
            vh.child_name.setVisibility(View.VISIBLE);
        } else {
            vh.child_name.setVisibility(View.GONE);
        }

        // The circle is visible only for deals whose selected flag is true; both branches set the
        // same icon, so visibility alone marks selection.
        if (dealInfoBean.getSelected()) {
            vh.child_circle.setVisibility(View.VISIBLE);
            vh.child_circle.setBackgroundResource(R.mipmap.selected_true);
        } else {
            vh.child_circle.setVisibility(View.GONE);
            vh.child_circle.setBackgroundResource(R.mipmap.selected_true);
        }

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group id is its index in mAl_allDay and a child id is its
        // index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    class ViewHolder {
        TextView group_date, group_count, group_money, group_weight;
        ImageView group_circle;
        TextView child_oid, child_debt, child_time, child_weight, child_fee, child_total, child_y_sf, child_y_pay, child_name, child_tare, child_total_desc;
        ImageView child_circle;
        LinearLayout child_ll_tare;
    }
}
