/*
 * Lists the entries of the NewSuYuanBean_jiJiaList singleton, one line per entry showing its units
 * name. The constructor copies the singleton's list at once, so rows exist as soon as the adapter
 * is built, and refreshView repeats the copy when the singleton changes. Rows reuse the
 * single-TextView layout also used by LoginAdapter_phoneBindCardList.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_jiJiaList;

import java.util.ArrayList;

public class NewSuYuanAdapter_selectJiJiaList extends BaseAdapter {

    private Context mContext;

    private ArrayList<NewSuYuanBean_jiJiaList.ListBean> mAl = new ArrayList<>();

    /**
     * Copying in the constructor lets the list show entries without a separate refreshView call.
     */
    public NewSuYuanAdapter_selectJiJiaList(Context context) {
        this.mContext = context;
        mAl.clear();
        mAl.addAll(NewSuYuanBean_jiJiaList.instance().getList());
        notifyDataSetChanged();
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(NewSuYuanBean_jiJiaList.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry; a click handler maps it back to the
        // singleton's list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_login_item_server, null);
            holder.tv_name = convertView.findViewById(R.id.login_item_server_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Each row shows only getUnits_name; the entry's other fields are not displayed.
        holder.tv_name.setText(mAl.get(position).getUnits_name());

        return convertView;
    }


    class ViewHolder {
        private TextView tv_name;
    }
}
