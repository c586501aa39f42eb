/*
 * Feeds a ListView with the deal list held by the PrintBean_day_dPay singleton, one row per deal
 * showing the user name, scale head number, amount due and deal time. The adapter reads only its
 * own copy of the entries, so it shows nothing until refreshView has run once, and callers must
 * call refreshView again whenever the singleton's list changes.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_day_dPay;

import java.util.ArrayList;

public class OrderAdapter_waitPay extends BaseAdapter {

    /**
     * Private snapshot of the singleton's deal list. It is replaced as a whole on each refresh, so
     * getCount and getView always read the same list.
     */
    private ArrayList< PrintBean_day_dPay.DealListBean> mAl = new ArrayList<>();
    private Context                                     mContext;

    public OrderAdapter_waitPay(Context context) {
        this.mContext = context;
    }

    /**
     * Clears before refilling so rows from an earlier load never linger or double up. An empty
     * singleton list leaves the list view empty.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(PrintBean_day_dPay.instance().getDeal_list());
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row layout only when the list view has no recycled row, and caches the four
        // TextViews in the tag so a reused row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_home_lv_item_dpay, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.home_lv_item_dpay_name);
            viewHolder.tv_weight_id = (TextView) convertView.findViewById(R.id.home_lv_item_dpay_weight_id);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.home_lv_item_dpay_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.home_lv_item_dpay_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All four fields are set on every call, recycled row or not, so a reused row never keeps
        // text from the deal it showed before.
        viewHolder.tv_time.setText(mAl.get(position).getDeal_time());
        // A deal money of 12.5 is shown as "待付: 12.5元".
        viewHolder.tv_money.setText("待付: " + mAl.get(position).getDeal_money() + "元");
        viewHolder.tv_weight_id.setText("秤头号: " + mAl.get(position).getCheng_no());
        viewHolder.tv_name.setText(mAl.get(position).getDeal_user_name());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_weight_id;
        private TextView tv_money;
        private TextView tv_time;
    }
}
