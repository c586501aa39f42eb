/*
 * Opens the day-or-month summary screen with type "0" for the month tapped in the PrintBean_month
 * singleton's summary list.
 */
package com.tortalia.printseller.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortalia.printseller.activity.PrintActivity_total_dayOrMonth;
import com.tortalia.printseller.bean.PrintBean_month;
import com.tortalia.printseller.utils.ToastUtil;

public class ReChargeListener_item implements AdapterView.OnItemClickListener {
    private Context mContext;
    public ReChargeListener_item(Context context){
        this.mContext=context;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            Intent i = new Intent();
            // The month's date gets "-1" appended before it is passed. Any exception, such as a
            // position beyond the summary list, is caught and shown as a toast asking the user to
            // re-enter the screen.
            i.putExtra("date", PrintBean_month.instance().getMonth_summary() .get(position).getDate() + "-1");
            i.putExtra("type","0");
            i.setClass(mContext, PrintActivity_total_dayOrMonth.class);
            mContext.startActivity(i);
        }catch (Exception e) {
            ToastUtil.StartToast(mContext, "请重新进入此界面");
            e.printStackTrace();
        }
    }
}
