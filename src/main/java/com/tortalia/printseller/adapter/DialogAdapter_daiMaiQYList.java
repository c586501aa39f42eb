/*
 * Lists entry names for the qy list of a dialog. The constructor copies the DaiMaiBean_qyList
 * singleton's list once and there is no method to reload it. Entries added to the singleton later
 * therefore appear only in a newly built adapter. Each row shows one entry's name.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;

import java.util.ArrayList;

/**
 * 代卖 弹窗里的 qy 列表
 */

public class DialogAdapter_daiMaiQYList extends BaseAdapter {

    private Context mContext;
    private ArrayList<DaiMaiBean_qyList.ListBean> mAl = new ArrayList<>();

    public DialogAdapter_daiMaiQYList(Context context){
        this.mContext = context;
        mAl.clear();
        mAl.addAll(DaiMaiBean_qyList.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the entry at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates once per new row and caches the name view in the tag; recycled rows reuse it
        // and only get a new text.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_dai_mai_qy_item,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.dialog_dai_mai_qy_item_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(mAl.get(position).getName());

        return convertView;
    }


    class ViewHolder{
        private TextView tv_name;
    }
}
