/*
 * Shows the selectable top-up amounts as a list. refreshView copies the details from the shared
 * AddWaterBean_MoneyList instance into a private list, and getView binds each entry's amount and
 * description into a recycled row. The constructor loads no data, so nothing is shown until
 * refreshView is first called.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.AddWaterBean_MoneyList;

import java.util.ArrayList;

/**
 * 可选加水金额列表
 */

public class AddWaterAdapter_moneyList extends BaseAdapter {

    private Context mContext;
    /**
     * Private snapshot of the shared details that getCount and getView read, so changes to the
     * shared bean appear only after refreshView runs again.
     */
    private ArrayList<AddWaterBean_MoneyList.DetailsBean> mAl = new ArrayList<>();

    public AddWaterAdapter_moneyList(Context context) {
        this.mContext = context;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(AddWaterBean_MoneyList.instance().getDetails());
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
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder view;
        // Inflates the row and looks up its two TextViews only for a new row; a recycled row
        // brings its ViewHolder back through the view tag.
        if (null == convertView){
            view = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_recharge_dorecharge_item,null);
            view.tv_moeny = (TextView) convertView.findViewById(R.id.activity_recharge_dorecharge_item_tv_text);
            view.tv_desc = (TextView) convertView.findViewById(R.id.activity_recharge_dorecharge_item_tv_desc);
            convertView.setTag(view);
        }
        else {
            view = (ViewHolder) convertView.getTag();
        }
        // The amount gets the yuan unit appended, so a money value of 20 is shown as "20 元".
        view.tv_moeny.setText(mAl.get(position).getMoney()+" 元");
        view.tv_desc.setText(mAl.get(position).getDesc());

        return convertView;
    }

    class ViewHolder {
        private TextView tv_moeny,tv_desc;
    }
}
