/*
 * Shows the deal rows of the shared PrintBean_eachOrder instance in a list, one row per
 * DealInfoBean, and reports taps to a Handler. getView inflates a row once, caches its views in a
 * ViewHolder stored as the row's tag, then on every bind fills the texts from the bean and resets
 * their colour. State codes and weight types go through XHXUtils before display. A tap on a row
 * posts that row's bean to the handler with code 20.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.XHXUtils;

import java.util.ArrayList;

public class PrintAdapter_eachOrder_order extends BaseAdapter {
    private Context mContext;
    /**
     * Bound once, when the adapter is built, to the singleton's deal list and never reassigned, so
     * getCount and getView always read this same list object; there is no refresh method here.
     */
    private ArrayList<PrintBean_eachOrder.DealInfoBean> mAl = PrintBean_eachOrder.instance().getDeal_info();
    private Handler mHandler;

    public PrintAdapter_eachOrder_order(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means the list has no row to recycle, so the layout is inflated and
        // its views are found once; recycled rows reuse the holder kept in the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_print_each_order_item_order, null);
            vh.tv_idx = (TextView) convertView.findViewById(R.id.print_total_item_tv_idx);
            vh.tv_name = (TextView) convertView.findViewById(R.id.print_total_item_tv_name);

            vh.tv_m_weight = (TextView) convertView.findViewById(R.id.print_total_item_tv_m_weight);
            vh.tv_p_weight = (TextView) convertView.findViewById(R.id.print_total_item_tv_p_weight);
            vh.tv_weight = (TextView) convertView.findViewById(R.id.print_total_item_tv_weight);
            vh.tv_type = (TextView) convertView.findViewById(R.id.print_total_item_tv_type);
            vh.tv_sta = (TextView) convertView.findViewById(R.id.print_total_item_tv_sta);
            vh.tv_price = (TextView) convertView.findViewById(R.id.print_total_item_tv_price);
            vh.ll_item = (LinearLayout) convertView.findViewById(R.id.print_total_item_ll);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_name.setText(mAl.get(position).getPname());
        vh.tv_idx.setText(mAl.get(position).getT_no());
        vh.tv_weight.setText(mAl.get(position).getT_weight());
        vh.tv_m_weight.setText(mAl.get(position).getT_weightgross());
        vh.tv_p_weight.setText(mAl.get(position).getT_weighttare());
        vh.tv_sta.setText(XHXUtils.getStrProName(mAl.get(position).getT_state()));
        vh.tv_type.setText(XHXUtils.getStrWeightType(mAl.get(position).getT_weighttype()));
        vh.tv_price.setText(mAl.get(position).getT_price());


        // Every text is set to #333333 on each bind, so a recycled row shows the same colour
        // whatever it displayed before.
        vh.tv_name.setTextColor(Color.parseColor("#333333"));
        vh.tv_idx.setTextColor(Color.parseColor("#333333"));
        vh.tv_m_weight.setTextColor(Color.parseColor("#333333"));
        vh.tv_p_weight.setTextColor(Color.parseColor("#333333"));
        vh.tv_weight.setTextColor(Color.parseColor("#333333"));
        vh.tv_sta.setTextColor(Color.parseColor("#333333"));
        vh.tv_type.setTextColor(Color.parseColor("#333333"));
        vh.tv_price.setTextColor(Color.parseColor("#333333"));

        // The listener is replaced on each bind and captures this bind's position, so a tap sends
        // the bean now shown in that row.
        vh.ll_item.setOnClickListener(view -> HandlerUtils.sendMessage(mHandler, 20, mAl.get(position)));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name, tv_idx, tv_weight, tv_m_weight, tv_p_weight, tv_sta, tv_type, tv_price;
        private LinearLayout ll_item;
    }
}
