/*
 * Shows the product list from the OriginBean_productList singleton as rows holding only each
 * product's name. refreshView copies the singleton's current list into the adapter and redraws, so
 * it must run after that list is loaded or changed.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.OriginBean_productList;

import java.util.ArrayList;

public class OriginAdapter_goodList extends BaseAdapter {

    private ArrayList< OriginBean_productList.PdlistsBean> mAl = new ArrayList<>();
    private Context                                        mContext;

    public OriginAdapter_goodList(Context context) {
        this.mContext = context;
    }

    /**
     * Clearing first keeps the copy equal to the source list instead of appending the same
     * products again on repeated refreshes.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(OriginBean_productList.instance().getPdlists());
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated, and its name TextView is cached in the tag. A recycled row
        // takes the cached view back out.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_origin_good_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.dialog_origin_item_tv_01);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        OriginBean_productList.PdlistsBean bean = mAl.get(position);
        // Set on every bind so a recycled row shows the current product's name rather than the one
        // it held before.
        viewHolder.tv_name.setText(bean.getPname());
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
    }
}
