/*
 * Lists the card entries held in the LoginBean_phoneBindCardList singleton, one text line per
 * entry with its name and code separated by a space. The constructor already copies the
 * singleton's list, so the adapter has rows as soon as it is built, and refreshView repeats the
 * same copy after the singleton changes.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.LoginBean_phoneBindCardList;

import java.util.ArrayList;

public class LoginAdapter_phoneBindCardList extends BaseAdapter {

    private Context mContext;

    private ArrayList<LoginBean_phoneBindCardList.ListBean> mAl = new ArrayList<>();

    /**
     * Copying here means an adapter set on a list right after construction shows the current
     * entries without a separate refreshView call.
     */
    public LoginAdapter_phoneBindCardList(Context context) {
        this.mContext = context;
        mAl.clear();
        mAl.addAll(LoginBean_phoneBindCardList.instance().getList());
        notifyDataSetChanged();

    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(LoginBean_phoneBindCardList.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; a caller maps it back to the entry list
        // itself.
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
        // Name "A" with code "01" shows as "A 01"; concatenation turns a null part into the text
        // "null".
        holder.tv_name.setText(mAl.get(position).getName() + " " + mAl.get(position).getCode());

        return convertView;
    }


    class ViewHolder {
        private TextView tv_name;
    }
}
