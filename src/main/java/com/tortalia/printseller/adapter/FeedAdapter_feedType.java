/*
 * Shows feedback types as a single-choice list backed by the FeedBean_feedType singleton. Each
 * row's icon follows its bean's select flag. Tapping a row sets that flag on the tapped entry and
 * clears it on every other entry in the singleton list; refreshView then copies the list again and
 * redraws. The selection lives only in the singleton's beans, so other code reading that list sees
 * the same choice.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.FeedBean_feedType;

import java.util.ArrayList;

public class FeedAdapter_feedType extends BaseAdapter {
    private Context mContext;
    private ArrayList<FeedBean_feedType.ListBean> mAl = new ArrayList<>();

    public FeedAdapter_feedType(Context context) {
        this.mContext = context;
        mAl.clear();
        mAl.addAll(FeedBean_feedType.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(FeedBean_feedType.instance().getList());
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_feed_type_list_item, null);
            vh.ll_outter = (LinearLayout) convertView.findViewById(R.id.feed_item_ll_outter);
            vh.iv_img = (ImageView) convertView.findViewById(R.id.feed_item_iv_img);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.feed_item_tv_desc);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_desc.setText(mAl.get(position).getTypeName());
        // Picks one of two mipmap images from the bean's select flag, so each bind redraws the
        // icon for the current state.
        vh.iv_img.setBackgroundResource(mAl.get(position).isSelect() ? R.mipmap.feed_back_type_on_click : R.mipmap.feed_back_type_on_disclick);
        // A new listener is attached on every bind, so the captured position always matches the
        // row this recycled view is showing.
        vh.ll_outter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<FeedBean_feedType.ListBean> tm_al = FeedBean_feedType.instance().getList();
                // With three types and row 1 tapped, entry 1 becomes selected and entries 0 and 2
                // are cleared, which leaves exactly one selection.
                for (int i = 0; i < tm_al.size(); i++) {
                    if (position == i) {
                        tm_al.get(i).setSelect(true);
                    } else {
                        tm_al.get(i).setSelect(false);
                    }
                }
                // Copies the singleton list into mAl again and notifies the view, so every row's
                // icon is redrawn with the new flags.
                refreshView();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout ll_outter;
        private TextView tv_desc;
        private ImageView iv_img;
    }

}
