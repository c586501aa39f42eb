/*
 * Lists day or month totals per product from the PrintBean_total_dayOrMonth singleton. Each row
 * shows name, total weight, average price, state text and subtotal, followed by one sub-row for
 * each entry in the item's p_info list. Tapping a row's main area sends message code 20, carrying
 * that row's item, to the Handler passed in by the caller. The adapter stores whatever list
 * getDeal_info returns at construction and has no refresh method of its own.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.XHXUtils;

import java.util.ArrayList;

public class PrintAdapter_Total_dayOrMonth extends BaseAdapter {

    private ArrayList< PrintBean_total_dayOrMonth.DealInfoBean> mAl;
    private Context                                             mContext;
    private Handler                                             mHandler;

    public PrintAdapter_Total_dayOrMonth(Context context, Handler handler) {
        // The list is fetched once here. getCount and getView use this stored reference from then
        // on.
        mAl = PrintBean_total_dayOrMonth.instance().getDeal_info();
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and does not reuse convertView. The sub-rows added below
        // therefore always go into an empty container and never pile up when rows are reused.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_print_totalday_item, null);
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.print_total_item_tv_name);
        viewHolder.tv_weight = (TextView) convertView.findViewById(R.id.print_total_item_tv_weight);
        viewHolder.tv_avg = (TextView) convertView.findViewById(R.id.print_total_item_tv_avg);
        viewHolder.tv_sta = (TextView) convertView.findViewById(R.id.print_total_item_tv_sta);
        viewHolder.tv_subTotal = (TextView) convertView.findViewById(R.id.print_total_item_tv_subtotal);
        viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.print_total_item_ll_item);
        LinearLayout ll_son = (LinearLayout) convertView.findViewById(R.id.print_total_item_ll_son);

        convertView.setTag(viewHolder);

        final PrintBean_total_dayOrMonth.DealInfoBean bean = mAl.get(position);
        viewHolder.tv_name.setText(bean.getPname());
        viewHolder.tv_weight.setText(bean.getT_weight());
        // The raw state code is turned into display text by XHXUtils.getStrProName.
        viewHolder.tv_sta.setText(XHXUtils.getStrProName(bean.getPstate()));
        viewHolder.tv_subTotal.setText(bean.getT_subtotal());
        viewHolder.tv_avg.setText(bean.getT_price());
        // The sub-row container is hidden by default and made visible only when the item has at
        // least one p_info entry.
        ll_son.setVisibility(View.GONE);

        if (bean.getP_info().size() != 0) {
            ll_son.setVisibility(View.VISIBLE);
            // Adds one sub-row per p_info entry. For example, an entry with 3 deals at price 8 and
            // weight 20 adds "共 3 单", "单价 : 8" and "总重 : 20".
            for (int i = 0; i < bean.getP_info().size(); i++) {
                PrintBean_total_dayOrMonth.DealInfoBean.P_Info p_info = bean.getP_info().get(i);
                View v_son = LayoutInflater.from(mContext).inflate(R.layout.activity_print_totalday_item_son, null);
                TextView tv_count = (TextView) v_son.findViewById(R.id.print_total_day_item_son_tv_count);
                TextView tv_price = (TextView) v_son.findViewById(R.id.print_total_day_item_son_tv_price);
                TextView tv_total_weight = (TextView) v_son.findViewById(R.id.print_total_day_item_son_tv_total_weight);

                tv_count.setText("共 " + p_info.getDeal_num() + " 单");
                tv_price.setText("单价 : " + p_info.getPrice());
                tv_total_weight.setText("总重 : " + p_info.getWeight());
                ll_son.addView(v_son);
            }
        }

        // The listener sits on the ll_item area rather than the whole row. Because bean is final
        // and captured per call, each click sends the item bound to this particular row.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, 20, bean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView     tv_name;
        private TextView     tv_weight;
        private TextView     tv_avg;
        private TextView     tv_sta;
        private TextView     tv_subTotal;
        private LinearLayout ll_item;
    }
}
