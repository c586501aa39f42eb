/*
 * Shows a cancelable list of goods from OriginAdapter_goodList and reports the tapped row index to
 * a Handler under the caller's key. The adapter is created and refreshed in the MyDialog
 * constructor. showDialog attaches the click listener after the dialog is shown. Tapping a row
 * sends the message and then closes the dialog.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.OriginAdapter_goodList;
import com.tortalia.printseller.utils.HandlerUtils;

public class OriginDialog_goodList {

    private final static String TAG = OriginDialog_goodList.class.getSimpleName();

    /**
     * Holds the most recently shown dialog; the click listener reads this field at tap time rather
     * than a local copy.
     */
    private MyDialog dialog;
    private static OriginDialog_goodList mOriginDialog_goodList;

    private OriginDialog_goodList() {
    }

    public static OriginDialog_goodList instance() {
        if (mOriginDialog_goodList == null) {
            synchronized (OriginDialog_goodList.class) {
                if (mOriginDialog_goodList == null) {
                    mOriginDialog_goodList = new OriginDialog_goodList();
                }
            }
        }
        return mOriginDialog_goodList;
    }

    public void showDialog(Handler aHandler, Context context, int aHandlerKey) {
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The listener can be attached after show() because the constructor has already found
            // the list view.
            dialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    // Closes the dialog held in the field when the tap happens, which is the
                    // newest one if showDialog has run again since.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog {

        public OriginAdapter_goodList adapter;
        private final ListView listView;

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_origin_good_list);
            listView = findViewById(R.id.dialog_origin_lv_good_list);
            adapter = new OriginAdapter_goodList(context);
            listView.setAdapter(adapter);
            // Refresh is requested after setAdapter, so the adapter is already attached to the
            // list when it updates.
            adapter.refreshView();
        }
    }

}
