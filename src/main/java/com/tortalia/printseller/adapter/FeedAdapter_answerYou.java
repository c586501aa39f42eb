/*
 * Lists question and explanation pairs from the FeedBean_answerYou singleton in a ListView. The
 * constructor and refreshView both copy the singleton's list into mAl. The rows therefore show a
 * snapshot until refreshView is called again.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.FeedBean_answerYou;

import java.util.ArrayList;

public class FeedAdapter_answerYou extends BaseAdapter {
    private Context mContext;
    private ArrayList<FeedBean_answerYou.ListBean> mAl  = new ArrayList<>();

    public FeedAdapter_answerYou(Context context) {
        this.mContext = context;
        mAl.clear();
        mAl.addAll(FeedBean_answerYou.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(FeedBean_answerYou.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean at that position.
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
            // Because the parent is null, the inflater does not apply the layout params of the
            // item's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_feed_answer_you_item, null);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.feed_answer_you_item_tv_desc);
            vh.tv_title = (TextView) convertView.findViewById(R.id.feed_answer_you_item_tv_title);
            convertView.setTag(vh);
        } else {
            // On a reused row, the holder comes from the tag set when the view was first inflated,
            // so findViewById runs once per view.
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_title.setText(mAl.get(position).getQuestion());
        vh.tv_desc.setText(mAl.get(position).getExplain());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_desc, tv_title;
    }

}
