/*
 * Shows the machines currently in use. The constructor and refreshView copy the shared
 * AddWaterBean_UseWaterEquipment list. getView fills a row with the machine id, amount, start
 * mode, start and current tone readings, start time, the amount used so far and a progress bar.
 * The used amount and the bar are derived from string fields parsed as floats inside one try
 * block, and the used amount is formatted through the shared decimalFormat field.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.AddWaterBean_UseWaterEquipment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 正在使用列表
 */

public class AddWaterAdapter_useDevList extends BaseAdapter {

    private Context mContext;
    private ArrayList<AddWaterBean_UseWaterEquipment.ListBean> mAl = new ArrayList<>();

    public AddWaterAdapter_useDevList(Context context) {
        this.mContext = context;
        mAl.clear();
        mAl.addAll(AddWaterBean_UseWaterEquipment.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(AddWaterBean_UseWaterEquipment.instance().getList());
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
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_water_add_water_item, null);
            viewHolder.tv_pos_id = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_pos_id);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_money);
            viewHolder.tv_open_type = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_open_type);
            viewHolder.pb_percent = (ProgressBar) convertView.findViewById(R.id.activity_water_add_water_item_pb_percent);
            viewHolder.tv_begin_tones = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_begin_tones);
            viewHolder.tv_new_tones = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_new_tones);
            viewHolder.tv_begin_time = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_begin_time);
            viewHolder.tv_use_tones = (TextView) convertView.findViewById(R.id.activity_water_add_water_item_tv_use_tones);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_pos_id.setText("加水机:" + mAl.get(position).getPosid());
        viewHolder.tv_money.setText("加水金额:" + mAl.get(position).getMoney());
        // Work type "1" shows the scan-to-start label, and any other value, null included, shows
        // the card-swipe label.
        viewHolder.tv_open_type.setText("1".equals(mAl.get(position).getWorkType()) ? "扫码开机" : "刷卡开机");
        viewHolder.tv_begin_tones.setText("起始:" + mAl.get(position).getStartTones());
        viewHolder.tv_new_tones.setText("当前:" + mAl.get(position).getCurrTones());

        // The steps inside the try run in order. A start time shorter than 11 characters or an
        // unparsable number stops the rest, and the views not yet set keep their earlier text or
        // progress.
        try {
            viewHolder.tv_begin_time.setText("开始时间:" + mAl.get(position).getStartTime().substring(11));
            float startTones = Float.parseFloat(mAl.get(position).getStartTones());
            float current = Float.parseFloat(mAl.get(position).getCurrTones());
            // Used tones are current minus start: starting at "10.5" and now at "12.75" gives
            // 2.25, shown as "2.25m³" by the two-decimal pattern.
            float useTones = current - startTones;
            viewHolder.tv_use_tones.setText("已加水:" + decimalFormat.format(useTones) + "m³");

            float allowTones = Float.parseFloat(mAl.get(position).getAllowTones());
            // The bar works in whole units, so the casts truncate: 2.25 used against an allowance
            // of "5.9" gives progress 2 of max 5.
            viewHolder.pb_percent.setProgress((int) (useTones));
            viewHolder.pb_percent.setMax((int) allowTones);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Pattern "0.00" always prints two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    class ViewHolder {
        private TextView tv_pos_id,
                tv_money,
                tv_open_type,
                tv_use_tones,
                tv_begin_tones,
                tv_new_tones,
                tv_begin_time;
        private ProgressBar pb_percent;
    }
}
