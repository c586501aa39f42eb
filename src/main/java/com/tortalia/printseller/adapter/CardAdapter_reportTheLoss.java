/*
 * Shows lost-card rows from a copy of CardBean_reportTheLoss's list, taken on refreshView. getView
 * recycles rows through ViewHolder and labels each row by its isLose flag. Tapping anywhere on a
 * row posts its position to the screen's Handler, which decides what to do.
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
import com.tortalia.printseller.bean.CardBean_reportTheLoss;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 挂失卡列表: each row shows a card with its holder, phone and state; tapping the row asks the
 * screen (message 9, the row position in obj) to report the card lost or take the report back,
 * as the row's last text says.
 */
public class CardAdapter_reportTheLoss extends BaseAdapter {

    private Context mContext;
    /**
     * A copy: later changes to the bean's list show only after refreshView.
     */
    private ArrayList<CardBean_reportTheLoss.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public CardAdapter_reportTheLoss(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Replaces the rows with the bean's current list; call it once the bean has been filled.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(CardBean_reportTheLoss.instance().getList());
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (null == convertView) {
            view = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_report_the_loss_item, null);
            view.tv_card = (TextView) convertView.findViewById(R.id.card_loss_item_tv_card);
            view.tv_name = (TextView) convertView.findViewById(R.id.card_loss_item_tv_name);
            view.tv_phone = (TextView) convertView.findViewById(R.id.card_loss_item_tv_phone);
            view.tv_state = (TextView) convertView.findViewById(R.id.card_loss_item_tv_state);
            view.tv_action = (TextView) convertView.findViewById(R.id.card_loss_item_tv_action);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        CardBean_reportTheLoss.ListBean bean = mAl.get(position);
        // "1" means lost: e.g. isLose "1" gives 已挂失 with the action 解除挂失, and any other value,
        // null included, gives 正常 with 挂失.
        boolean lost = "1".equals(bean.getIsLose());
        view.tv_card.setText("卡号: " + bean.getLoseCardNum());
        view.tv_name.setText("持卡人: " + bean.getHostName());
        view.tv_phone.setText("手机: " + bean.getPhoneNum());
        view.tv_state.setText(lost ? "已挂失" : "正常");
        view.tv_action.setText(lost ? "解除挂失" : "挂失");

        // Set on every bind, so a recycled row posts its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9 is written as a bare number and must match the code the screen's handler
                // expects.
                HandlerUtils.sendMessage(mHandler, 9, position);
            }
        });
        return convertView;
    }

    /**
     * Caches the five views of a row so getView does not look them up again on reuse.
     */
    class ViewHolder {
        TextView tv_card;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_state;
        TextView tv_action;
    }
}
