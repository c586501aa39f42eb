/*
 * Shows one stall's debt records in a list. Each row shows order id, order date, order amount,
 * repaid and remaining debt, plus a selection icon. refreshView copies the records out of the
 * DebtBean_getDebtListOfStall singleton into the adapter's own list, so nothing shows until it is
 * first called. Tapping the icon flips that record's select flag and refreshes the whole list.
 * Tapping the row hands "orderId&orderDate" to the supplied Handler through HandlerUtils with what
 * value 0.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.DebtBean_getDebtListOfStall;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * [负债管理] 查看欠款明细 的adapter
 */

public class DebtAdapter_getDebtListOfStall extends BaseAdapter {

    private Context mContext;
    /**
     * Snapshot of the singleton's records. It starts empty and is replaced in full by each
     * refreshView.
     */
    private ArrayList<DebtBean_getDebtListOfStall.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public DebtAdapter_getDebtListOfStall(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Clears before copying so records are not doubled. addAll copies element references, so a
     * flag set on a row's bean is set on the object the singleton's list held at copy time.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(DebtBean_getDebtListOfStall.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so it shifts whenever refreshView changes the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DebtBean_getDebtListOfStall.ListBean bean;
        // A new row is inflated and its views are looked up once and cached in a ViewHolder tag. A
        // recycled row brings that holder back through getTag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_debt_detail_info_item,null);
            holder.tv_order_id = (TextView) convertView.findViewById(R.id.activity_debt_detail_info_item_tv_order_id);
            holder.tv_order_date = (TextView) convertView.findViewById(R.id.activity_debt_detail_info_item_tv_order_date);
            holder.tv_order_money = (TextView) convertView.findViewById(R.id.activity_debt_detail_info_item_tv_order_money);
            holder.tv_repayment_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_detail_info_item_tv_repayment_debt_money);
            holder.tv_surplus_debt_money = (TextView) convertView.findViewById(R.id.activity_debt_detail_info_item_tv_surplus_debt_money);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.activity_debt_detail_info_item_ll_item);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.activity_debt_detail_info_item_iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bean is final so the click listeners below can capture this row's record.
        bean = mAl.get(i);
        // Every text is set again on each call, because a recycled row still shows the values of
        // the record it held before.
        holder.tv_order_id.setText(bean.getOrder_id());
        holder.tv_order_date.setText(bean.getOrder_date());
        holder.tv_order_money.setText(bean.getOrder_money());
        holder.tv_surplus_debt_money.setText(bean.getSurplus_debt_money());
        holder.tv_repayment_debt_money.setText(bean.getRepayment_debt_money());
        // 是否显示已选状态
        if (bean.isSelect()){
            holder.iv_select.setBackgroundResource(R.mipmap.selected_true);
        } else {
            holder.iv_select.setBackgroundResource(R.mipmap.selected_false);
        }
        // Listeners are replaced on each bind so a recycled row acts on the record it shows now,
        // not an earlier one.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 改变已选状态
                bean.setSelect(!bean.isSelect());
                // Re-copies from the singleton and notifies the list, which redraws the icon from
                // the new flag.
                refreshView();
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The payload joins order id and order date with "&"; for example, id "A1" and
                 // date "D1" give "A1&D1".
                 HandlerUtils.sendMessage(mHandler,0
                         ,bean.getOrder_id() + "&" + bean.getOrder_date());
            }
        });

        return convertView;
    }


    /**
     * Caches one row's views, filled once at inflation and reused through the row's tag.
     */
    class ViewHolder{
        private TextView tv_order_id
                ,tv_order_date
                ,tv_order_money
                ,tv_repayment_debt_money
                ,tv_surplus_debt_money;
        private LinearLayout ll_item;
        private ImageView iv_select;
    }
}
