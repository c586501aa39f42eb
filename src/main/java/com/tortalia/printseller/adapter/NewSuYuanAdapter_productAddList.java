/*
 * Shows the entries of the NewSuYuanBean_sub singleton list as rows with four values and a delete
 * control. A delete changes the singleton list itself and then calls refreshView to copy it again,
 * so the singleton stays the source of truth and mAl is only a snapshot for display. The
 * constructor copies nothing, so rows appear only after the first refreshView.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_sub;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;

public class NewSuYuanAdapter_productAddList extends BaseAdapter {

    private Context mContext;

    private ArrayList<NewSuYuanBean_sub.ListBean> mAl = new ArrayList<>();

    public NewSuYuanAdapter_productAddList(Context context) {
        this.mContext = context;
    }

    /**
     * Called both from outside and from each row's delete click, so the snapshot is rebuilt after
     * every removal.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(NewSuYuanBean_sub.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position; the entry itself is read from the singleton's list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the anonymous click listener below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_sy_jinhuo_list_lv_item_add, null);
            holder.tv_name = convertView.findViewById(R.id.act_new_sy_add_product_item_tv_name);
            holder.tv_jijia = convertView.findViewById(R.id.act_new_sy_add_product_item_tv_jijia);
            holder.tv_guige = convertView.findViewById(R.id.act_new_sy_add_product_item_tv_guige);
            holder.tv_count = convertView.findViewById(R.id.act_new_sy_add_product_item_tv_count);
            holder.tv_del = convertView.findViewById(R.id.act_new_sy_add_product_item_tv_del);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(mAl.get(position).getProduct_name());
        holder.tv_jijia.setText(mAl.get(position).getProduct_jijia());
        holder.tv_guige.setText(mAl.get(position).getProduct_guige());
        holder.tv_count.setText(mAl.get(position).getProduct_count());
        holder.tv_del.setText("删除");
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a recycled delete button acts on the position this row now shows.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index from the shared list, shifting later entries down by one: with
                // three entries, removing index 1 moves the former index 2 to index 1. The removal
                // must come before refreshView, or the new copy would still hold the entry.
                NewSuYuanBean_sub.instance().getList().remove(position);
                refreshView();
                // The toast comes after the list has been rebuilt.
                ToastUtil.StartToast(mContext,"已删除");
            }
        });
        return convertView;
    }


    /**
     * Caches the four value views and the delete view of one row.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_jijia;
        private TextView tv_guige;
        private TextView tv_count;
        private TextView tv_del;
    }


}
