/*
 * Opens the single-order screen for a tapped row of the deal list held by the PrintBean_day_dPay
 * singleton. Rows whose sys_type is "0" only show a toast and open nothing.
 */
package com.tortalia.printseller.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortalia.printseller.activity.PrintActivity_eachOrder;
import com.tortalia.printseller.bean.PrintBean_day_dPay;
import com.tortalia.printseller.utils.ToastUtil;

public class HomeListener_dPay implements AdapterView.OnItemClickListener {
    private Context mContext;

    public HomeListener_dPay(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes the singleton's deal list directly, so the adapter must show
        // that same list in the same order.
        PrintBean_day_dPay.DealListBean dealListBean = PrintBean_day_dPay.instance().getDeal_list().get(position);
        if ("0".equals(dealListBean.getSys_type())) {
            ToastUtil.StartToast(mContext, "老系统数据,请到结算中心查看");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("oid", dealListBean.getDeal_no());
        // Keeps the text before the first space of deal_time as the date; a deal_time without a
        // space is passed whole.
        intent.putExtra("date", dealListBean.getDeal_time().split(" ")[0]);
        intent.putExtra("type", "dPay");
        intent.setClass(mContext, PrintActivity_eachOrder.class);
        // Both static fields are set before startActivity, so the opened screen can read them when
        // it starts.
        PrintActivity_eachOrder.showChangePriceDialog = true;//打开以后会显示 弹窗
 PrintActivity_eachOrder.chengNo = dealListBean.getCheng_no();
        mContext.startActivity(intent);
    }
}
