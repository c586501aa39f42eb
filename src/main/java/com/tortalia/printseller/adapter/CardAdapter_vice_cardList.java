/*
 * Lists vice cards from a copy of CardBean_vice_list's code list, taken by refreshView. Tapping a
 * row opens CardDialog_bind directly, giving it this adapter and the row position. The state
 * button instead posts code 0 with the position to the screen's Handler. Both taps pass positions,
 * which match the bean's list only as of the last refreshView.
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
import com.tortalia.printseller.bean.CardBean_vice_list;
import com.tortalia.printseller.dialog.CardDialog_bind;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 副卡列表: each row shows a card with its bound name and phone; tapping the row opens
 * CardDialog_bind for it, and its button asks the screen (message 0, the row position in obj) to
 * freeze or unfreeze the card.
 */
public class CardAdapter_vice_cardList extends BaseAdapter {

    private Context mContext;
    /**
     * A copy: rows change only when refreshView is called.
     */
    private ArrayList<CardBean_vice_list.CodeListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public CardAdapter_vice_cardList(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Reads getCodeList, so the bean must have been filled before this call for any row to show.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(CardBean_vice_list.instance().getCodeList());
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_vice_card_list_item, null);
            view.tv_code = (TextView) convertView.findViewById(R.id.card_vice_item_tv_code);
            view.tv_name = (TextView) convertView.findViewById(R.id.card_vice_item_tv_name);
            view.tv_phone = (TextView) convertView.findViewById(R.id.card_vice_item_tv_phone);
            view.tv_state = (TextView) convertView.findViewById(R.id.card_vice_item_tv_state);
            view.btn_state = (Button) convertView.findViewById(R.id.card_vice_item_btn_state);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        CardBean_vice_list.CodeListBean bean = mAl.get(position);
        // Only isLose "1" counts as frozen; any other value, null included, shows 正常 with the 冻结
        // button.
        boolean frozen = "1".equals(bean.getIsLose());
        view.tv_code.setText("卡号: " + bean.getMcode());
        view.tv_name.setText("姓名: " + bean.getMname());
        view.tv_phone.setText("手机: " + bean.getMtel());
        view.tv_state.setText(frozen ? "已冻结" : "正常");
        view.btn_state.setText(frozen ? "解冻" : "冻结");

        // Rebound on each bind so a recycled row opens the dialog for the position it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this adapter lets the dialog work with the adapter it came from, beside
                // the row position.
                CardDialog_bind.instance().showDialog(mContext, CardAdapter_vice_cardList.this, position);
            }
        });
        view.btn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 is written as a bare number and must match what the owning screen's
                // handler expects.
                HandlerUtils.sendMessage(mHandler, 0, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_code;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_state;
        Button btn_state;
    }
}
