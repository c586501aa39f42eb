/*
 * Shows the detail lines of one stock count held by the PanDianBean_detail singleton, one row per
 * line. Each row shows weighing number, product, gross, tare, net weight and subtotal as bare
 * values. Unit price, status, range, count, water and weighing type each carry a Chinese label
 * prefix. The adapter reads only its own copy of the list, which refreshView rebuilds from the
 * singleton before redrawing.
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
import com.tortalia.printseller.bean.PanDianBean_detail;

import java.util.ArrayList;

public class PanDianAdapter_detail extends BaseAdapter {

    /**
     * Snapshot of the singleton list. getCount and getView both read this list and not the
     * singleton, so the two agree on size until the next refresh.
     */
    private ArrayList<PanDianBean_detail.ListBean> mAl = new ArrayList<>();
    private Context                                mContext;
    private Handler mHandler;

    public PanDianAdapter_detail(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Replaces the whole snapshot, so a shorter new list also shrinks the row count and no stale
     * rows remain past the end.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(PanDianBean_detail.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating the row and looking up its twelve TextViews happens once per new row. Recycled
        // rows get the cached views back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_pandian_detail_lv_item, null);
            viewHolder.pandian_detail_lv_item_tv_chengxu = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_chengxu);
            viewHolder.pandian_detail_lv_item_tv_chanpin = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_chanpin);
            viewHolder.pandian_detail_lv_item_tv_maozhong = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_maozhong);
            viewHolder.pandian_detail_lv_item_tv_pizhong = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_pizhong);
            viewHolder.pandian_detail_lv_item_tv_jingzhong = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_jingzhong);
            viewHolder.pandian_detail_lv_item_tv_xiaoji = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_xiaoji);
            viewHolder.pandian_detail_lv_item_tv_danjia = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_danjia);
            viewHolder.pandian_detail_lv_item_tv_zhuangtai = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_zhuangtai);
            viewHolder.pandian_detail_lv_item_tv_guige = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_guige);
            viewHolder.pandian_detail_lv_item_tv_geshu = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_geshu);
            viewHolder.pandian_detail_lv_item_tv_shuifen = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_shuifen);
            viewHolder.pandian_detail_lv_item_tv_guochengleixing = (TextView) convertView.findViewById(R.id.pandian_detail_lv_item_tv_guochengleixing);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Fetched once and reused for all twelve fields instead of indexing the list twelve times.
        PanDianBean_detail.ListBean bean = mAl.get(position);

        // The first six values are shown without any label. The six set after them each get a
        // label prefix.
        viewHolder.pandian_detail_lv_item_tv_chengxu.setText(bean.getWeightNo());
        viewHolder.pandian_detail_lv_item_tv_chanpin.setText(bean.getProductName());
        viewHolder.pandian_detail_lv_item_tv_maozhong.setText(bean.getGross());
        viewHolder.pandian_detail_lv_item_tv_pizhong.setText(bean.getTare());
        viewHolder.pandian_detail_lv_item_tv_jingzhong.setText(bean.getNetWeight());
        viewHolder.pandian_detail_lv_item_tv_xiaoji.setText(bean.getSubtotal());
        // A price of 3.5 shows as "单价：3.5". A null price shows "单价：null", because string
        // concatenation turns null into that text. The other labelled fields behave the same way.
        viewHolder.pandian_detail_lv_item_tv_danjia.setText("单价：" + bean.getPrice());
        viewHolder.pandian_detail_lv_item_tv_zhuangtai.setText("状态：" + bean.getProStatus());
        viewHolder.pandian_detail_lv_item_tv_guige.setText("规格：" + bean.getRange());
        viewHolder.pandian_detail_lv_item_tv_geshu.setText("个数：" + bean.getCount());
        viewHolder.pandian_detail_lv_item_tv_shuifen.setText("水分：" + bean.getWater());
        viewHolder.pandian_detail_lv_item_tv_guochengleixing.setText("过称类型：" + bean.getWeightType());

        return convertView;
    }

    /**
     * Holds the twelve TextViews of one row so that rebinding it only needs setText calls.
     */
    class ViewHolder {
        private TextView pandian_detail_lv_item_tv_chengxu;
        private TextView pandian_detail_lv_item_tv_chanpin;
        private TextView pandian_detail_lv_item_tv_maozhong;
        private TextView pandian_detail_lv_item_tv_pizhong;
        private TextView pandian_detail_lv_item_tv_jingzhong;
        private TextView pandian_detail_lv_item_tv_xiaoji;
        private TextView pandian_detail_lv_item_tv_danjia;
        private TextView pandian_detail_lv_item_tv_zhuangtai;
        private TextView pandian_detail_lv_item_tv_guige;
        private TextView pandian_detail_lv_item_tv_geshu;
        private TextView pandian_detail_lv_item_tv_shuifen;
        private TextView pandian_detail_lv_item_tv_guochengleixing;
    }
}
