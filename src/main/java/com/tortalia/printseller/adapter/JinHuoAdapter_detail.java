/*
 * Shows the entries of one detail record in a flat list. refreshView copies the JinHuoBean_detail
 * singleton's list into mAl and notifies the view, and getView binds one ListBean per row. Rows
 * are recycled through a ViewHolder kept as the view's tag, which caches twelve TextViews so a
 * reused row needs no lookups.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.JinHuoBean_detail;

import java.util.ArrayList;

public class JinHuoAdapter_detail extends BaseAdapter {


    private Context mContext;
    private Handler mHandler;
    /**
     * Display snapshot; it changes only when refreshView runs, not when the singleton's list is
     * edited.
     */
    private ArrayList<JinHuoBean_detail.ListBean> mAl = new ArrayList<>();

    public JinHuoAdapter_detail(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }


    /**
     * Clearing before addAll makes the rows match the singleton exactly at this moment; edits made
     * to the singleton later show only after another call.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(JinHuoBean_detail.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's data must read it from the
        // bean list rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, so row 4 reports id 4.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is nothing to recycle; the row is inflated and its twelve
        // TextViews are looked up once and cached.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_jinhuo_detail_lv_item, null);
            holder.jinhuo_detail_lv_item_tv_chengxu = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_chengxu);
            holder.jinhuo_detail_lv_item_tv_chanpin = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_chanpin);
            holder.jinhuo_detail_lv_item_tv_maozhong = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_maozhong);
            holder.jinhuo_detail_lv_item_tv_pizhong = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_pizhong);
            holder.jinhuo_detail_lv_item_tv_jingzhong = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_jingzhong);
            holder.jinhuo_detail_lv_item_tv_xiaoji = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_xiaoji);
            holder.jinhuo_detail_lv_item_tv_danjia = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_danjia);
            holder.jinhuo_detail_lv_item_tv_zhuangtai = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_zhuangtai);
            holder.jinhuo_detail_lv_item_tv_guige = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_guige);
            holder.jinhuo_detail_lv_item_tv_geshu = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_geshu);
            holder.jinhuo_detail_lv_item_tv_shuifen = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_shuifen);
            holder.jinhuo_detail_lv_item_tv_guochengleixing = convertView.findViewById(R.id.jinhuo_detail_lv_item_tv_guochengleixing);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // position must be below getCount, which is the snapshot size, so it always falls inside
        // mAl.
        JinHuoBean_detail.ListBean bean = mAl.get(position);

        // The first six values go to setText as returned. The last six are joined to a label
        // prefix by concatenation, so a price of 3.2 shows as the price label followed by "3.2",
        // and a null value would show as the text "null".
        holder.jinhuo_detail_lv_item_tv_chengxu.setText(bean.getWeightNo());
        holder.jinhuo_detail_lv_item_tv_chanpin.setText(bean.getProductName());
        holder.jinhuo_detail_lv_item_tv_maozhong.setText(bean.getGross());
        holder.jinhuo_detail_lv_item_tv_pizhong.setText(bean.getTare());
        holder.jinhuo_detail_lv_item_tv_jingzhong.setText(bean.getNetWeight());
        holder.jinhuo_detail_lv_item_tv_xiaoji.setText(bean.getSubtotal());
        holder.jinhuo_detail_lv_item_tv_danjia.setText("单价：" + bean.getPrice());
        holder.jinhuo_detail_lv_item_tv_zhuangtai.setText("状态：" + bean.getProStatus());
        holder.jinhuo_detail_lv_item_tv_guige.setText("规格：" + bean.getRange());
        holder.jinhuo_detail_lv_item_tv_geshu.setText("个数：" + bean.getCount());
        holder.jinhuo_detail_lv_item_tv_shuifen.setText("水分：" + bean.getWater());
        holder.jinhuo_detail_lv_item_tv_guochengleixing.setText("过称类型：" + bean.getWeightType());


        return convertView;
    }

    /**
     * Caches the twelve detail TextViews of one row so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {

        private TextView jinhuo_detail_lv_item_tv_chengxu;
        private TextView jinhuo_detail_lv_item_tv_chanpin;
        private TextView jinhuo_detail_lv_item_tv_maozhong;
        private TextView jinhuo_detail_lv_item_tv_pizhong;
        private TextView jinhuo_detail_lv_item_tv_jingzhong;
        private TextView jinhuo_detail_lv_item_tv_xiaoji;
        private TextView jinhuo_detail_lv_item_tv_danjia;
        private TextView jinhuo_detail_lv_item_tv_zhuangtai;
        private TextView jinhuo_detail_lv_item_tv_guige;
        private TextView jinhuo_detail_lv_item_tv_geshu;
        private TextView jinhuo_detail_lv_item_tv_shuifen;
        private TextView jinhuo_detail_lv_item_tv_guochengleixing;
    }
}
