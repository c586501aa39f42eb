/*
 * Lists recharge options from the ReChargeBean_optionList singleton, showing each option's money
 * followed by " 元" and its description. The adapter's list stays empty until refreshView copies
 * the singleton's details into it and notifies the view. Rows are inflated once and reuse a
 * ViewHolder stored in the tag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ReChargeBean_optionList;

import java.util.ArrayList;

public class ReChargeAdapter_doReCharge extends BaseAdapter {
    private Context mContext;
    private ArrayList<ReChargeBean_optionList.DetailsBean> mAl = new ArrayList<>();

    public ReChargeAdapter_doReCharge(Context mContext) {
        this.mContext = mContext;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(ReChargeBean_optionList.instance().getDetails());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    /**
     * getItem returns the position itself, boxed as an Integer, and getItemId returns 0 for every
     * row, so callers get no bean from either.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_recharge_dorecharge_item, null);
            vh.tv_moeny = (TextView) convertView.findViewById(R.id.activity_recharge_dorecharge_item_tv_text);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.activity_recharge_dorecharge_item_tv_desc);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The money is joined to " 元" by string concatenation, so a null amount shows as the text
        // null.
        vh.tv_moeny.setText(mAl.get(position).getMoney() + " 元");
        vh.tv_desc.setText(mAl.get(position).getDesc());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_moeny, tv_desc;


    }
}
