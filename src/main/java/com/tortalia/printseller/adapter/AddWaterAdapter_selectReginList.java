/*
 * Backs the region picker list shown in an overlay. The constructor and refreshView copy the
 * shared AddWaterBean_ReginList list into a private one, and getView writes each entry's area name
 * into a recycled single-text row.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.AddWaterBean_ReginList;

import java.util.ArrayList;

/**
 * 选择地区 （覆盖层里面的列表）
 */

public class AddWaterAdapter_selectReginList extends BaseAdapter {

    private Context mContext;
    private ArrayList<AddWaterBean_ReginList.ListBean> mAl = new ArrayList<>();

    public AddWaterAdapter_selectReginList(Context context) {
        this.mContext = context;
        mAl.clear();
        // The shared region list is read at construction, so the first rendering reflects its
        // contents at that moment; later updates need refreshView.
        mAl.addAll(AddWaterBean_ReginList.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView(){
        mAl.clear();
        mAl.addAll(AddWaterBean_ReginList.instance().getList());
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
        final ViewHolder viewHolder;
        if (null == convertView){
            viewHolder = new ViewHolder();
            // Shares the single-text server row layout with the device picker. The holder in the
            // view tag spares repeated lookups on recycled rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_login_item_server, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.login_item_server_name);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AddWaterBean_ReginList.ListBean listBean = mAl.get(position);
        viewHolder.tv_name.setText(listBean.getAreaName());
        return convertView;
    }

    class ViewHolder{
        private TextView tv_name;
    }
}
