/*
 * Lists the product summary rows of the shared PrintBean_eachOrder instance, one row per
 * ProductInfoBean, with name, weight, state and subtotal. Rows are inflated once and their views
 * cached in a ViewHolder tag; each bind refills the four texts and sets them to #333333. Unlike
 * the deal adapter, these rows have no click handling.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.utils.XHXUtils;

import java.util.ArrayList;

public class PrintAdapter_eachOrder_total extends BaseAdapter {
    private Context mContext;
    /**
     * Taken from the singleton when the adapter is created and never reassigned, so the rows
     * reflect that list object.
     */
    private ArrayList<PrintBean_eachOrder.ProductInfoBean> mAl = PrintBean_eachOrder.instance().getProduct_info();

    public PrintAdapter_eachOrder_total(Context mContext) {
        this.mContext = mContext;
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
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_print_each_order_item_total, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.print_total_item_total_tv_name);
            vh.tv_weight = (TextView) convertView.findViewById(R.id.print_total_item_total_tv_weight);
            vh.tv_sta = (TextView) convertView.findViewById(R.id.print_total_item_total_tv_sta);
            vh.tv_unit = (TextView) convertView.findViewById(R.id.print_total_item_total_tv_unit);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_name.setText(mAl.get(position).getPname());
        vh.tv_weight.setText(mAl.get(position).getT_weight());
        // The raw product state goes through XHXUtils.getStrProName before display, the same
        // conversion the deal rows use for their state.
        vh.tv_sta.setText(XHXUtils.getStrProName(mAl.get(position).getPstate()));
        // The subtotal goes into the view held as tv_unit.
        vh.tv_unit.setText(mAl.get(position).getT_subtotal());

        vh.tv_name.setTextColor(Color.parseColor("#333333"));
        vh.tv_weight.setTextColor(Color.parseColor("#333333"));
        vh.tv_sta.setTextColor(Color.parseColor("#333333"));
        vh.tv_unit.setTextColor(Color.parseColor("#333333"));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name, tv_weight, tv_sta, tv_unit;
    }

}
