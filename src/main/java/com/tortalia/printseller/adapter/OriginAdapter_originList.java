/*
 * Lists the entries of the OriginBean_originList singleton, each with name, price, count, a
 * pricing mode and a delete button. Deleting removes the entry straight from the singleton's list
 * and then calls refreshView. The singleton stays the source of truth, and the adapter's list is
 * only a copy rebuilt from it.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.OriginBean_originList;

import java.util.ArrayList;

public class OriginAdapter_originList extends BaseAdapter {

    private ArrayList< OriginBean_originList.ListBean> mAl = new ArrayList<>();
    private Context                                    mContext;

    public OriginAdapter_originList(Context context) {
        this.mContext = context;
    }

    /**
     * Rebuilds the copy from the singleton. The delete handler depends on this to make the removed
     * row disappear.
     */
    public void refreshView() {
        mAl.clear();
        mAl.addAll(OriginBean_originList.instance().getPdlists());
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_origin_item, null);
            viewHolder.btn_delete = (Button) convertView.findViewById(R.id.dialog_origin_item_btn_delete);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.dialog_origin_item_tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.dialog_origin_item_tv_price);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.dialog_origin_item_tv_count);
            viewHolder.tv_valaution = (TextView) convertView.findViewById(R.id.dialog_origin_item_tv_valaution);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        OriginBean_originList.ListBean bean = mAl.get(position);

        viewHolder.tv_name.setText(bean.getName());
        // An empty price string is shown as "空". Any other value, including "0", is shown
        // unchanged.
        viewHolder.tv_price.setText(("".equals(bean.getPrice())) ? "空" : bean.getPrice());
        viewHolder.tv_count.setText(bean.getCount());
        // A valaution of "1" shows "计件". Every other value, such as "2" or null, shows "计量".
        viewHolder.tv_valaution.setText(("1".equals(bean.getValaution())) ? "计件" : "计量");

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position, so the captured position matches the row now shown. For example, tapping
        // delete on row 2 removes index 2 from the singleton list, and refreshView then moves
        // every later row up by one.
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OriginBean_originList.instance().getPdlists().remove(position);
                refreshView();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_count;
        private TextView tv_valaution;
        private Button   btn_delete;
    }
}
