/*
 * Lists bank names that can be added. refreshView copies the shared BankBean_bankNameList list,
 * and getView shows each name. Tapping a row hands the chosen bean to the owner's Handler through
 * HandlerUtils with code 2. The constructor loads nothing, so the list stays empty until
 * refreshView runs.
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
import com.tortalia.printseller.bean.BankBean_bankNameList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 可添加银行名称列表
 */

public class BankAdapter_bankNameList extends BaseAdapter {

    private Context mContext;
    private ArrayList<BankBean_bankNameList.ListBean> mAl = new ArrayList<>();
    /**
     * Receives row taps; the owner must handle code 2 and the bean sent with it.
     */
    private Handler mHandler;

    public BankAdapter_bankNameList(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(BankBean_bankNameList.instance().getList());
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder view;
        if (null == convertView){
            view = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_bank_name_list_item,null);
            view.item = (LinearLayout) convertView.findViewById(R.id.bank_name_list_item_ll_item);
            view.tv_bank_name = (TextView) convertView.findViewById(R.id.bank_name_list_item_tv_bank_name);
            convertView.setTag(view);
        }
        else{
            view = (ViewHolder) convertView.getTag();
        }

        // The bean is captured as final so the click listener below can send it.
        final BankBean_bankNameList.ListBean listBean = mAl.get(position);
        view.tv_bank_name.setText(listBean.getBank_name());

        // The listener is replaced on every bind, so a recycled row sends the bean of its current
        // position rather than the one it first showed.
        view.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler,2,listBean);
            }
        });

        return convertView;
    }

    class ViewHolder{
        private LinearLayout item;
        private TextView tv_bank_name;
    }
}
