/*
 * Handles taps on a day header of the expandable list. Outside print mode it opens the
 * day-or-month summary with type "1" for that day. In print mode it toggles the day and all its
 * deals, updates the caller's shared mAl_select list and posts HANDLER_REFRESH for a redraw.
 */
package com.tortalia.printseller.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortalia.printseller.activity.PrintActivity_total;
import com.tortalia.printseller.activity.PrintActivity_total_dayOrMonth;
import com.tortalia.printseller.adapter.PrintAdapter_total_day;
import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 组的点击事件
 */

public class PrintListener_total_group implements ExpandableListView.OnGroupClickListener {
    private Context mContext;
    private PrintAdapter_total_day mPrintAdapter_total_day;
    private ArrayList<Integer> mAl_select;
    private Handler mHandler;
    private int HANDLER_REFRESH;
    public PrintListener_total_group(Context context, Handler handler, int HANDLER_REFRESH, PrintAdapter_total_day printAdapter_total_day, ArrayList<Integer> al_select){
        this.mContext=context;
        this.mPrintAdapter_total_day=printAdapter_total_day;
        this.mAl_select=al_select;
        this.mHandler=handler;
        this.HANDLER_REFRESH=HANDLER_REFRESH;
    }
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupIndex, long l) {
        if (groupIndex >= PrintBean_allDay_consume.instance().getmTm_allDay().size())
            return false;
        // Returning true after the toast consumes the click, so an empty day neither expands nor
        // toggles.
        if (PrintBean_allDay_consume.instance().getmTm_allDay().get(groupIndex).getDeal_info().size() == 0) {
            ToastUtil.StartToast(mContext, "今日无交易记录");
            return true;
        }
        if (PrintActivity_total.inPrintMode) { //若在打印模式
            // Selection flips based on membership in mAl_select, not on the day's own selected
            // flag.
            changeGroupChildSta(groupIndex, !mAl_select.contains(groupIndex));
        } else { //若不在打印模式
            Intent intent = new Intent();
            intent.putExtra("date", PrintBean_allDay_consume.instance().getmTm_allDay().get(groupIndex).getQuery_begin());
            intent.putExtra("type", "1");
            intent.setClass(mContext, PrintActivity_total_dayOrMonth.class);
            mContext.startActivity(intent);
        }

        return true;
    }
    //点击组，组和子都改变
    private void changeGroupChildSta(int position, Boolean b) {
        // The day comes from the adapter while the earlier checks used the singleton, so both must
        // index the same days.
        PrintBean_day_consume tm_day = (PrintBean_day_consume) mPrintAdapter_total_day
                .getGroup(position);
        tm_day.setSelected(b);
        for (int i = 0; i < tm_day.getDeal_info().size(); i++) {
            PrintBean_day_consume.DealInfoBean itemOrder = tm_day.getDeal_info().get(i);
            itemOrder.setSelected(b);
        }
        if (!b)
            mAl_select.remove((Integer) position);
        else
            mAl_select.add(position);
        HandlerUtils.sendMessage(mHandler, HANDLER_REFRESH, "");
    }
}
