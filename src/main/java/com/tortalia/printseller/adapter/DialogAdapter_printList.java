/*
 * Lists printers by id for a print dialog. The constructor copies the PrintBean_printList
 * singleton's printer list once, with no reload method. Printers added to the singleton later need
 * a newly built adapter. Each row shows one printer's id.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_printList;

import java.util.ArrayList;

/**
 * 打印列表 弹窗
 */

public class DialogAdapter_printList extends BaseAdapter {

    private Context mContext;
    private ArrayList<PrintBean_printList.PrinterBean> mAl = new ArrayList<>();

    public DialogAdapter_printList(Context context){
        this.mContext = context;
        mAl.clear();
        mAl.addAll(PrintBean_printList.instance().getPrinter());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer rather than the printer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates once per new row and caches the text view in the tag; recycled rows reuse it.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_printlist_item,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.dialog_printlist_item_tv_01);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The printer id is the only text a row shows, set again on each bind so a recycled row
        // does not keep an old id.
        holder.tv_name.setText(mAl.get(position).getPrinter_id());

        return convertView;
    }


    class ViewHolder{
        private TextView tv_name;
    }
}
