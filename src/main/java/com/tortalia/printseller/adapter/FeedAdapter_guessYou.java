/*
 * Lists suggested questions from the FeedBean_guessYou singleton and reports a tapped question to
 * a Handler. A tap stores the question name in the static FeedBackActivity.selectTittle and then
 * sends message 4 carrying the question ID. Whatever handles that message therefore finds the name
 * already set. The list is a snapshot copied from the singleton in the constructor and in
 * refreshView.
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
import com.tortalia.printseller.activity.FeedBackActivity;
import com.tortalia.printseller.bean.FeedBean_guessYou;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class FeedAdapter_guessYou extends BaseAdapter {
    private Context mContext;
    private Handler mHandler;
    private ArrayList<FeedBean_guessYou.ListBean> mAl  = new ArrayList<>();

    public FeedAdapter_guessYou(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        mAl.clear();
        mAl.addAll(FeedBean_guessYou.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(FeedBean_guessYou.instance().getList());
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_feed_1_item, null);
            vh.ll_outter = (LinearLayout) convertView.findViewById(R.id.feed_item_1_ll_outter);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.feed_1_item_tv_desc);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_desc.setText(mAl.get(position).getQuestionName());
        // Replaced on every bind, so the captured position matches the row now shown by a recycled
        // view.
        vh.ll_outter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the message is sent, so the name is in place by the time message
                // 4 is handled.
                FeedBackActivity.selectTittle=mAl.get(position).getQuestionName();
                HandlerUtils.sendMessage(mHandler, 4, mAl.get(position).getQuestionID());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_outter;
        private TextView tv_desc;
    }

}
