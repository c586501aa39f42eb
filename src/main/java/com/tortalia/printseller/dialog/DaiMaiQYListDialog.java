/*
 * Shows a cancelable list dialog filled by DialogAdapter_daiMaiQYList and passes the tapped entry
 * back to the caller. Unlike the dialogs that send a position, its click handler looks the row up
 * in the shared DaiMaiBean_qyList list. It sends that object through HandlerUtils under the
 * caller's key and then closes the dialog.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DialogAdapter_daiMaiQYList;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.utils.HandlerUtils;

public class DaiMaiQYListDialog {
    private static final String TAG = DaiMaiQYListDialog.class.getSimpleName();
    private static DaiMaiQYListDialog mDaiMaiQYListDialog = null;
    private MyDialog dialog;

    private DaiMaiQYListDialog() {
    }

    public static DaiMaiQYListDialog instance() {
        if (mDaiMaiQYListDialog == null) {
            synchronized (DaiMaiQYListDialog.class) {
                if (mDaiMaiQYListDialog == null) {
                    mDaiMaiQYListDialog = new DaiMaiQYListDialog();
                }
            }
        }
        return mDaiMaiQYListDialog;
    }

    public void showDialog(final Handler aHandler, final Context context, final int aHandlerKey) {
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The listener is attached here, after show(), because only showDialog has the handler
            // and key. It reads the dialog field when clicked, so it closes whichever dialog the
            // field holds at that moment.
            dialog.mlv_list.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    // If the list has no entry at this position, the exception is swallowed, no
                    // message goes out and the dialog stays open.
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, DaiMaiBean_qyList.instance().getList().get(position));
                    dialog.dismiss();
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog {
        ListView mlv_list;
        public DialogAdapter_daiMaiQYList adapter;

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_dai_mai_list);
            mlv_list = (ListView) findViewById(R.id.dialog_dai_mai_list_lv);
            this.adapter = new DialogAdapter_daiMaiQYList(context);
            mlv_list.setAdapter(adapter);
        }
    }
}
