/*
 * Shows one row per MonthSummaryBean from the PrintBean_month singleton, with date, weight, money,
 * fee and payment. The adapter keeps its own list, which stays empty until refreshView copies the
 * singleton's month summary into it and notifies the view. Rows are inflated once and their text
 * views cached in a ViewHolder tag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_month;

import java.util.ArrayList;

public class PrintAdapter_total_month extends BaseAdapter {
    private Context mContext;
    private ArrayList<PrintBean_month.MonthSummaryBean> mAl = new ArrayList<>();

    public PrintAdapter_total_month(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clearing and refilling mAl, rather than reassigning it, keeps the same list object, and
     * notifyDataSetChanged then makes the list redraw from it.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(PrintBean_month.instance().getMonth_summary());
        notifyDataSetChanged();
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
        // A recycled row still carries its holder in the tag; every field is overwritten below, so
        // no text from its earlier position survives.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_print_total_month_item, null);
            vh.tv_date = (TextView) convertView.findViewById(R.id.print_total_month_item_tv_date);
            vh.tv_weight = (TextView) convertView.findViewById(R.id.print_total_month_item_tv_weight);
            vh.tv_total = (TextView) convertView.findViewById(R.id.print_total_month_item_tv_total);
            vh.tv_fee = (TextView) convertView.findViewById(R.id.print_total_month_item_tv_fee);
            vh.tv_y_pay = (TextView) convertView.findViewById(R.id.print_total_month_item_tv_y_pay);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_date.setText(mAl.get(position).getDate());
        vh.tv_weight.setText(mAl.get(position).getTotal_weight());
        // The total money goes into tv_total and the payment total into tv_y_pay.
        vh.tv_total.setText(mAl.get(position).getTotal_money());
        vh.tv_fee.setText(mAl.get(position).getTotal_fee());
        vh.tv_y_pay.setText(mAl.get(position).getTotal_payment());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_date, tv_weight, tv_total, tv_fee, tv_y_pay;
    }
}
