/*
 * Shows report orders in a ListView, one row per entry, taken from the ReportBean_list singleton.
 * refreshView copies that singleton's list into mAl and notifies the list, and getView then reads
 * mAl by position. Rows therefore change only when refreshView is called again.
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
import com.tortalia.printseller.bean.ReportBean_list;

import java.util.ArrayList;

public class ReportAdapter_taskList extends BaseAdapter {

    private Context mContext;
    private Handler mHandler;
    /**
     * Rows shown by the list. It starts empty, so getCount is zero until the first refreshView.
     */
    private ArrayList<ReportBean_list.listsBean> mAl = new ArrayList<ReportBean_list.listsBean>();

    public ReportAdapter_taskList(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Clearing before addAll replaces the rows rather than appending, so repeated calls never
     * duplicate entries.
     */
    public void refreshView(){
        mAl.clear();
        mAl.addAll(ReportBean_list.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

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

        View view;
        ViewHolder viewHolder;

        // Only a fresh row is inflated and has its four TextViews looked up. A recycled row reuses
        // the ViewHolder kept in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_report_list_item, null);
            viewHolder.tv_date = (TextView) view.findViewById(R.id.act_report_list_item_tv_date);
            viewHolder.tv_money = (TextView) view.findViewById(R.id.act_report_list_item_tv_money);
            viewHolder.tv_pay_state = (TextView) view.findViewById(R.id.act_report_list_item_tv_pay_state);
            viewHolder.tv_gen_state = (TextView) view.findViewById(R.id.act_report_list_item_tv_gen_state);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_date.setText(mAl.get(position).getDate());
        viewHolder.tv_money.setText("订单金额:"+mAl.get(position).getMoney());
        // Only the exact string "1" counts as paid. Null or any other value shows unpaid, and
        // "1".equals keeps a null from throwing.
        viewHolder.tv_pay_state.setText("1".equals(mAl.get(position).getPay_state())?"支付状态："+"已支付":"支付状态："+"未支付");
        // The generation label has three cases. gen_state "1" shows generated. Otherwise pay_state
        // "1" shows in production, and anything else asks for payment first. For example, gen "0"
        // with pay "1" gives in production.
        viewHolder.tv_gen_state.setText("1".equals(mAl.get(position).getGen_state())?"生成状态："+"已生成"
                :("1".equals(mAl.get(position).getPay_state())?"生成状态："+"制作中":"生成状态："+"请先付款"));

        return view;
    }

    class ViewHolder {
        private TextView tv_date;
        private TextView tv_money;
        private TextView tv_pay_state;
        private TextView tv_gen_state;
    }
}
