/*
 * Lists videos from the FeedBean_videoYou singleton. On a tap, it sends message 7 with that
 * video's URL string to the Handler given at construction. The rows use the same single-text item
 * layout as the guess-you adapter; only the bound field and the message differ. The data is a
 * snapshot copied in the constructor and in refreshView.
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
import com.tortalia.printseller.bean.FeedBean_videoYou;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

public class FeedAdapter_videoYou extends BaseAdapter {
    private Context mContext;
    private Handler mHandler;
    private ArrayList<FeedBean_videoYou.ListBean> mAl = new ArrayList<>();

    public FeedAdapter_videoYou(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        mAl.clear();
        mAl.addAll(FeedBean_videoYou.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(FeedBean_videoYou.instance().getList());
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
        vh.tv_desc.setText(mAl.get(position).getVideoName());
        // A new listener is set on each bind so the position it captures belongs to the row
        // currently displayed.
        vh.ll_outter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAl is read at tap time, so after a refresh the captured position indexes the
                // newly copied list.
                HandlerUtils.sendMessage(mHandler, 7, mAl.get(position).getVideoURL());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_outter;
        private TextView tv_desc;
    }

}
