/*
 * Feeds an expandable list of top-up records. Each group is one ListBean from the shared
 * AddWaterBean_record instance, shown by its date, and its children are that bean's tmp list
 * entries, each shown as a detailed record row. refreshView replaces the private copy with the
 * shared list and notifies the list view; the constructor loads nothing, so the list is empty
 * until then. Group and child ids are their positions, and both view methods reuse rows through
 * the holder kept in the view tag.
 */
package com.tortalia.printseller.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.AddWaterBean_record;

import java.util.ArrayList;

/**
 * 加水记录
 */

public class AddWaterAdapter_record extends BaseExpandableListAdapter {

    private Context mContext;
    private Activity mActivity;

    /**
     * Groups in display order; getChildrenCount, getChild and getChildView all index into each
     * group's tmp list, so every group must carry a non-null tmp list.
     */
    ArrayList<AddWaterBean_record.ListBean> mAl_allData = new ArrayList<>();

    public AddWaterAdapter_record(Context context, Handler handler, Activity activity) {
        this.mContext = context;
        this.mHandler = handler;
        this.mActivity = activity;
    }

    private Handler mHandler;

    public void refreshView() {
        mAl_allData.clear();
        mAl_allData.addAll(AddWaterBean_record.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mAl_allData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mAl_allData.get(groupPosition).getTmpList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mAl_allData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mAl_allData.get(groupPosition).getTmpList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FuViewHolder view;
        if (null == convertView) {
            view = new FuViewHolder();
            // The group row inflates its own layout, and only its date view is looked up and
            // bound.
            convertView = View.inflate(mContext, R.layout.activity_add_water_record_fu_item, null);
            view.tv_date = (TextView) convertView.findViewById(R.id.activity_access_record_fu_item_tv_date);
            convertView.setTag(view);
        } else {
            view = (FuViewHolder) convertView.getTag();
        }
        final AddWaterBean_record.ListBean listBean = mAl_allData.get(groupPosition);
        view.tv_date.setText(listBean.getDate());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (null == convertView) {
            view = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_add_water_record_zi_item, null);
            view.tv_date = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_date);
            view.tv_price = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_price);
            view.tv_tones = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_tones);
            view.tv_time = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_time);
            view.tv_money = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_money);
            view.tv_posid = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_posid);
            view.tv_type = (TextView) convertView.findViewById(R.id.add_water_record_zi_item_tv_type);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        final AddWaterBean_record.ListBean.TmpListBean listBean = mAl_allData.get(groupPosition).getTmpList().get(childPosition);
        // Drops the first 11 characters of the start time, so a 16-character value keeps its last
        // 5. A shorter string throws, the exception is printed, and the date view keeps its
        // previous text while the fields below are still set.
        try {
            view.tv_date.setText(listBean.getStart_time().substring(11));
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.tv_price.setText(listBean.getPrice());
        view.tv_tones.setText(listBean.getUse_tones());
        view.tv_time.setText(listBean.getUse_time());
        view.tv_money.setText(listBean.getMoney());
        // The machine id gets a fixed label prefix, while price, tones, time and money above are
        // set as the raw strings.
        view.tv_posid.setText("加水机:" + listBean.getPosid());
        // Type "1" shows the scan-to-start label. Any other value, null included, shows the
        // card-swipe label, because the constant sits on the left of equals.
        view.tv_type.setText("1".equals(listBean.getType()) ? "扫码开机" : "刷卡开机");



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for group rows; getGroupView assigns only tv_date.
     */
    class FuViewHolder {
        private TextView
                tv_money, tv_date;
    }

    class ViewHolder {
        private TextView
                tv_date,
                tv_price,
                tv_tones,
                tv_time,
                tv_money,
                tv_posid,
                tv_type;
        private LinearLayout
                ll_item;
    }

}
