/*
 * Lists received-money records from the RecvMoneyBean_list singleton, one row per ListBean with
 * date, payment type, order id, money, name and phone. The adapter keeps its own list, which stays
 * empty until refreshView copies the singleton's list into it and calls notifyDataSetChanged. Rows
 * are inflated once, and their six text views are cached in a ViewHolder tag and refilled on every
 * bind.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.RecvMoneyBean_list;

import java.util.ArrayList;

public class RecvMoneyAdapter_list extends BaseAdapter {
    private Context mContext;
    private ArrayList<RecvMoneyBean_list.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public RecvMoneyAdapter_list(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Clears before adding, so calling it twice with the same data does not duplicate rows.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(RecvMoneyBean_list.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    /**
     * getItem hands back the position as an Integer rather than the record, and the item id is the
     * position too.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Without a view to recycle, the row layout is inflated once and its views cached;
        // otherwise the cached holder is reused and all six texts are overwritten below.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_recv_money_item, null);
            vh.tv_date = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_date);
            vh.tv_type = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_type);
            vh.tv_order = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_order);
            vh.tv_money = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_money);
            vh.tv_name = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_name);
            vh.tv_phone = (TextView) convertView.findViewById(R.id.act_recv_money_item_tv_phone);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_date.setText(mAl.get(position).getDate());
        vh.tv_type.setText(mAl.get(position).getPay_type());
        vh.tv_order.setText(mAl.get(position).getOrder_id());
        vh.tv_money.setText(mAl.get(position).getMoney());
        vh.tv_name.setText(mAl.get(position).getName());
        vh.tv_phone.setText(mAl.get(position).getPhone());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_date, tv_type, tv_order, tv_money, tv_name, tv_phone;
    }
}
