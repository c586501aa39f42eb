/*
 * Adapts recharge records to an expandable list. Each group is a day showing its date and income,
 * and each child is one payment showing its method, status, amount and date. refreshView copies
 * the list from the shared AccessBean_record singleton into mAl_allData, and every getter reads
 * that copy, so the list changes only when refreshView is called. Tapping a child opens
 * RecordActivity_orderState with the order id, the date and the type "recharge".
 */
package com.tortalia.printseller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.activity.RecordActivity_orderState;
import com.tortalia.printseller.bean.AccessBean_record;

import java.util.ArrayList;

/**
 * 充值记录 适配器
 */
public class AccessAdapter_record_recharge extends BaseExpandableListAdapter {
    /**
     * This is the adapter's own copy of the records. Positions passed in by the list index it
     * directly, so it must stay in step with what was last announced through notifyDataSetChanged.
     */
    ArrayList<AccessBean_record.ListBean> mAl_allData = new ArrayList<>();

    private Context mContext;
    private Handler mHandler;
    private Activity mActivity;

    public AccessAdapter_record_recharge(Context context, Handler handler, Activity activity) {
        mContext = context;
        mHandler = handler;
        this.mActivity = activity;
    }

    public void refreshView() {
        // Clearing before addAll replaces the rows instead of appending to them.
        // notifyDataSetChanged then makes the list ask for counts and views again.
        mAl_allData.clear();
        mAl_allData.addAll(AccessBean_record.instance().getList());
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mAl_allData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getTmpList must be non-null, because its size is read without a check.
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
        // Ids are simply positions, so group 2 has id 2 whatever record it holds; child ids repeat
        // across groups.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The first time a row is drawn, its layout is inflated and its views are cached in a
        // holder stored as the tag. Recycled rows reuse that holder, which works because this
        // adapter sets only FuViewHolder tags on group rows.
        FuViewHolder fuViewHolder = null;
        if (convertView == null) {
            fuViewHolder = new FuViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_access_record_fu_item, null);
            fuViewHolder.tv_date = (TextView) convertView.findViewById(R.id.activity_access_record_fu_item_tv_date);
            fuViewHolder.tv_money = (TextView) convertView.findViewById(R.id.activity_access_record_fu_item_tv_money);
            convertView.setTag(fuViewHolder);
        } else {
            fuViewHolder = (FuViewHolder) convertView.getTag();
        }

        final AccessBean_record.ListBean fu = mAl_allData.get(groupPosition);
        fuViewHolder.tv_date.setText(fu.getDate());
        fuViewHolder.tv_money.setText(fu.getIncome());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_access_record_recahrge_zi_item, null);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_tv_type);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_iv_icon);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_tv_money);
            viewHolder.tv_trade_status = (TextView) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_tv_trade_status);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_tv_date);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.activity_access_record_recahrge_zi_item_ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AccessBean_record.ListBean.TmpListBean Recorder_detail = mAl_allData.get(groupPosition).getTmpList().get(childPosition);

        // Known pay_type codes get a label and an icon. Calling equals on the literal means a null
        // pay_type does not throw; it falls through to the final branch.
        if ("wx".equals(Recorder_detail.getPay_type())) {
            viewHolder.tv_type.setText("微信支付");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.pay_wx);
        } else if ("wx_mini".equals(Recorder_detail.getPay_type())) {
            viewHolder.tv_type.setText("微信小程序支付");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.pay_wx);
        } else if ("cash".equals(Recorder_detail.getPay_type())) {
            viewHolder.tv_type.setText("现金支付");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.pay_cash);
        } else if ("ali".equals(Recorder_detail.getPay_type())) {
            viewHolder.tv_type.setText("支付宝支付");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.pay_ali);
        } else if ("nh_app".equals(Recorder_detail.getPay_type())) {
            viewHolder.tv_type.setText("农行支付");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.bank_nonghang);
        } else {
            // Any other code shows the raw pay_type with the back icon. Every branch sets both the
            // icon and the text, so a recycled row never keeps the previous row's values.
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.back);
            viewHolder.tv_type.setText(Recorder_detail.getPay_type());
        }
        // Trade status codes map as follows: 0 is failed, 1 is success, 2 is processing and 3 is
        // refunded. Any other value is shown raw; for example "5" displays as "状态 : 5".
        if ("0".equals(Recorder_detail.getTrade_status())) {
            viewHolder.tv_trade_status.setText("状态 : 失败");
        } else if ("1".equals(Recorder_detail.getTrade_status())) {
            viewHolder.tv_trade_status.setText("状态 : 成功");
        } else if ("2".equals(Recorder_detail.getTrade_status())) {
            viewHolder.tv_trade_status.setText("状态 : 处理中");
        } else if ("3".equals(Recorder_detail.getTrade_status())) {
            viewHolder.tv_trade_status.setText("状态 : 已退款");
        } else {
            viewHolder.tv_trade_status.setText("状态 : " + Recorder_detail.getTrade_status());
        }
        viewHolder.tv_money.setText(Recorder_detail.getMoney());
        viewHolder.tv_date.setText(Recorder_detail.getDate());
        // A new listener is attached on each bind and captures this row's record, so a recycled
        // row opens the order it currently shows.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_id", Recorder_detail.getOrder_id());
                intent.putExtra("date", Recorder_detail.getDate());
                // The "type" extra tells RecordActivity_orderState which kind of record the order
                // id and date belong to.
                intent.putExtra("type", "recharge");
                intent.setClass(mActivity, RecordActivity_orderState.class);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, but taps are handled by the listener on ll_item.
        return true;
    }

    /**
     * Caches the two text views of a day header row so they are looked up once per inflated view.
     */
    class FuViewHolder {
        private TextView tv_date;
        private TextView tv_money;

    }

    /**
     * Caches the views of a payment row, including ll_item, which carries the click listener.
     */
    class ViewHolder {
        private TextView tv_type;
        private ImageView iv_icon;
        private TextView tv_money;
        private TextView tv_trade_status;
        private TextView tv_date;
        private LinearLayout ll_item;
    }
}
