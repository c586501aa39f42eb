/*
 * Displays the entries of the NewSuYuanBean_prodcutList singleton, one row per entry with its name
 * and its sales unit. refreshView copies the singleton's list into mAl and notifies the view; the
 * constructor copies nothing, so the list stays empty until the first call. Rows are recycled
 * through a ViewHolder kept as the view's tag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_prodcutList;

import java.util.ArrayList;

public class NewSuYuanAdapter_productList extends BaseAdapter {

    private Context mContext;

    private ArrayList<NewSuYuanBean_prodcutList.ListBean> mAl = new ArrayList<>();

    public NewSuYuanAdapter_productList(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the snapshot wholesale, so the rows always mirror the singleton at the moment of
     * the call.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(NewSuYuanBean_prodcutList.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position; callers read the entry from the singleton's list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_sy_product_list_lv_item, null);
            holder.tv_name = convertView.findViewById(R.id.act_new_sy_product_item_tv_name);
            holder.tv_jijia = convertView.findViewById(R.id.act_new_sy_product_item_tv_jijia);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(mAl.get(position).getName());
        // The tv_jijia view is filled from getSales_unit.
        holder.tv_jijia.setText(mAl.get(position).getSales_unit());
        return convertView;
    }


    /**
     * Caches the two TextViews of one row.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_jijia;
    }


}
