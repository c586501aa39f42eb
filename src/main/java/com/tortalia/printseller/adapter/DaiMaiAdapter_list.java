/*
 * Lists consignment clients from a copy of DaiMaiBean_list's list, taken by refreshView. getView
 * binds each client's name, phone, area and on/off state, and looks up the area name in
 * DaiMaiBean_qyList. Taps post the row's bean rather than its position, so the screen receives the
 * object that was bound.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.DaiMaiBean_list;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 代卖客户列表的 adapter. A row tap posts 99 (edit) and the state text posts 100 (turn on or off),
 * both with the row's bean, to the owner's handler.
 */
public class DaiMaiAdapter_list extends BaseAdapter {

    private Context mContext;
    private Handler mHandler;
    /**
     * A copy: rows change only when refreshView is called.
     */
    private ArrayList<DaiMaiBean_list.ListBean> mAl = new ArrayList<>();

    public DaiMaiAdapter_list(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Call after DaiMaiBean_list is filled; the area names also depend on DaiMaiBean_qyList at the
     * time each row is drawn.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(DaiMaiBean_list.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int i) {
        return mAl.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_dai_mai_list_item, null);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.act_dai_mai_list_item_ll);
            holder.tv_name = (TextView) convertView.findViewById(R.id.act_dai_mai_list_item_tv_name);
            holder.tv_ph = (TextView) convertView.findViewById(R.id.act_dai_mai_list_item_tv_ph);
            holder.tv_qy = (TextView) convertView.findViewById(R.id.act_dai_mai_list_item_tv_qy);
            holder.tv_state = (TextView) convertView.findViewById(R.id.act_dai_mai_list_item_tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DaiMaiBean_list.ListBean bean = mAl.get(position);
        holder.tv_name.setText(bean.getDm_fm_name());
        holder.tv_ph.setText(bean.getFm_ph());
        holder.tv_qy.setText(qyName(bean));
        // Only state "1" shows 开启; any other value, null included, shows 关闭.
        holder.tv_state.setText("1".equals(bean.getState()) ? "开启" : "关闭");
        // The lambdas are set on every bind and capture the final bean, so a recycled row posts
        // the client it now shows.
        holder.ll_item.setOnClickListener(v -> HandlerUtils.sendMessage(mHandler, 99, bean));
        holder.tv_state.setOnClickListener(v -> HandlerUtils.sendMessage(mHandler, 100, bean));
        return convertView;
    }

    /**
     * The area's name from the area list once it has loaded, else the name sent with the row.
     */
    private String qyName(DaiMaiBean_list.ListBean bean) {
        // Scans the whole area list for each row and the first id match wins, e.g. qy_id "3" takes
        // the name of the entry with id "3"; with no match, or an empty list, the name sent with
        // the row is used.
        for (DaiMaiBean_qyList.ListBean qy : DaiMaiBean_qyList.instance().getList()) {
            if (qy.getId().equals(bean.getQy_id())) {
                return qy.getName();
            }
        }
        return bean.getQy_name();
    }

    class ViewHolder {
        /**
         * Both tap targets live here: ll_item for edit and tv_state for switching the state.
         */
        private LinearLayout ll_item;
        private TextView tv_name, tv_ph, tv_qy, tv_state;
    }
}
