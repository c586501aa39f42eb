/*
 * Shows market names from a list copied once from ChoseServerBean in the constructor. Later
 * changes to the bean show only in a new adapter. getView reuses rows through ViewHolder.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ChoseServerBean;

import java.util.ArrayList;

/**
 * One row per market of ChoseServerBean, showing the market name, drawn with the server-item layout.
 */
public class ChoseServerAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Filled only in the constructor; there is no refresh method.
     */
    private ArrayList<ChoseServerBean.ListBean> mAl = new ArrayList<>();

    public ChoseServerAdapter(Context context) {
        this.mContext = context;
        // The bean must hold its list before the adapter is built, or the list shows no rows.
        mAl.addAll(ChoseServerBean.instance().getList());
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_login_item_server, null);
            holder.tv_name = convertView.findViewById(R.id.login_item_server_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows only the market name.
        holder.tv_name.setText(mAl.get(position).getMarket_name());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
    }
}
