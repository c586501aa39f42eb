/*
 * Displays the entries of the NewSuYuanBean_GYSList singleton, one row per entry showing its name,
 * its principal and an auth-state label. refreshView copies the singleton's list into mAl and
 * notifies the view; the constructor copies nothing, so the list stays empty until the first
 * refreshView. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_GYSList;

import java.util.ArrayList;

public class NewSuYuanAdapter_GYSList extends BaseAdapter {

    private Context mContext;

    private ArrayList<NewSuYuanBean_GYSList.ListBean> mAl = new ArrayList<>();

    public NewSuYuanAdapter_GYSList(Context context) {
        this.mContext = context;
    }

    /**
     * Clear then addAll replaces the whole snapshot, so removed entries vanish and new ones appear
     * in the singleton's order.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(NewSuYuanBean_GYSList.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the entry; callers look the entry up in the
        // singleton's list.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_sy_gys_list_lv_item, null);
            holder.tv_name = convertView.findViewById(R.id.act_new_sy_gys_item_tv_name);
            holder.tv_zrr = convertView.findViewById(R.id.act_new_sy_gys_item_tv_zrr);
            holder.tv_state = convertView.findViewById(R.id.act_new_sy_gys_item_tv_state);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(mAl.get(position).getName());
        holder.tv_zrr.setText(mAl.get(position).getPrincipal());
        // Only the exact string "1" selects the first label. Because equals is called on the
        // literal, any other value, including null, selects the second label without throwing.
        holder.tv_state.setText("1".equals(mAl.get(position).getAuth()) ? "已认证" : "未认证");

        return convertView;
    }


    /**
     * Caches the three TextViews of a recycled row.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_zrr;
        private TextView tv_state;
    }


}
