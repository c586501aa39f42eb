/*
 * Handles taps on a child row, one deal within a day, of the expandable list backed by the
 * PrintBean_allDay_consume singleton. Unless PrintActivity_total is in print mode, it opens the
 * single-order screen for that deal, passing the deal number, the day's query_begin as the date,
 * and type "consume".
 */
package com.tortalia.printseller.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortalia.printseller.activity.PrintActivity_eachOrder;
import com.tortalia.printseller.activity.PrintActivity_total;
import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;

/**
 * 消费/余额变动表 点击后//跳转到打印界面
 */

public class PrintListener_total_child implements ExpandableListView.OnChildClickListener {
    private Context mContext;
    public PrintListener_total_child(Context context){
        this.mContext=context;
    }
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupIndex, int childIndex, long l) {

        // Indexes beyond the shared data return false, leaving the click unconsumed, before any
        // get call could throw.
        if (groupIndex >= PrintBean_allDay_consume.instance().getmTm_allDay().size())
            return false;
        if (childIndex >= PrintBean_allDay_consume.instance().getmTm_allDay().get(groupIndex).getDeal_info().size())
            return false;
        if (!PrintActivity_total.inPrintMode) {
            PrintBean_day_consume tm_day = PrintBean_allDay_consume.instance().getmTm_allDay().get(groupIndex);
            PrintBean_day_consume.DealInfoBean orderDetail = tm_day.getDeal_info().get(childIndex);
            Intent intent=new Intent();
            intent.putExtra("oid",orderDetail.getDeal_no());
            intent.putExtra("date",tm_day.getQuery_begin());
            intent.putExtra("type","consume");
            intent.setClass(mContext,PrintActivity_eachOrder.class);
            mContext.startActivity(intent);
        }
        // True is returned in print mode too, so the click is consumed even though nothing happens
        // there.
        return true;
    }
}
