/*
 * Backs a list of main cards with its own copy of CardBean_main_list's list. refreshView copies
 * the bean's list and redraws. getView reuses row views through ViewHolder and binds each card's
 * number, holder, balance and frozen state. Taps are not handled here: they go to the screen's
 * Handler through HandlerUtils, so that screen must act on codes 0 and 9.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.CardBean_main_list;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 主卡列表: each row shows a main card with its holder, balance and state. Tapping the row asks the
 * screen to log in as that card (message 0, the card number in obj); its button asks it to freeze or
 * unfreeze the card (message 9, the row position in obj).
 */
public class CardAdapter_main_cardList extends BaseAdapter {
    /**
     * Message codes the owning screen's handler switches on; the values must match what it
     * expects.
     */
    private static final int HANDLER_ON_CHANGE_ACCOUNT_REQUEST = 0;
    private static final int HANDLER_CHANGE_CARD_STATE = 9;

    private Context mContext;
    private Handler mHandler;
    /**
     * A separate list, so what is shown changes only on refreshView and not when the bean's list
     * changes.
     */
    private ArrayList<CardBean_main_list.ListBean> mAl = new ArrayList<>();

    public CardAdapter_main_cardList(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Call after the bean's list has been filled; until then getCount is 0 and the list is empty.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(CardBean_main_list.instance().getList());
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_main_card_list_item, null);
            view.tv_code = (TextView) convertView.findViewById(R.id.card_main_item_tv_code);
            view.tv_name = (TextView) convertView.findViewById(R.id.card_main_item_tv_name);
            view.tv_balance = (TextView) convertView.findViewById(R.id.card_main_item_tv_balance);
            view.tv_state = (TextView) convertView.findViewById(R.id.card_main_item_tv_state);
            view.btn_state = (Button) convertView.findViewById(R.id.card_main_item_btn_state);
            convertView.setTag(view);
        } else {
            // A recycled row already carries its ViewHolder in the tag set when it was inflated.
            view = (ViewHolder) convertView.getTag();
        }

        final CardBean_main_list.ListBean bean = mAl.get(position);
        // Only isLose "1" counts as frozen; any other value, null included, shows 正常 with a 冻结
        // button.
        boolean frozen = "1".equals(bean.getIsLose());
        view.tv_code.setText("卡号: " + bean.getMain_card());
        view.tv_name.setText("持卡人: " + bean.getHost_name());
        view.tv_balance.setText("余额: " + bean.getBalance());
        view.tv_state.setText(frozen ? "已冻结" : "正常");
        view.btn_state.setText(frozen ? "解冻" : "冻结");

        // Listeners are set on every bind, so a recycled row sends the card it now shows rather
        // than the one it was made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, HANDLER_ON_CHANGE_ACCOUNT_REQUEST, bean.getMain_card());
            }
        });
        view.btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position, not the card; the screen must read it against a list in the
                // same order as mAl at the last refreshView.
                HandlerUtils.sendMessage(mHandler, HANDLER_CHANGE_CARD_STATE, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_code;
        TextView tv_name;
        TextView tv_balance;
        TextView tv_state;
        Button btn_state;
    }
}
