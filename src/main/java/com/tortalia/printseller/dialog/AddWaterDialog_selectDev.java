/*
 * Shows a cancelable list dialog filled by AddWaterAdapter_selectDevList and reports the tapped
 * row back to the caller. Callers get the one shared object through instance() and call showDialog
 * with a Handler and a message key. The chosen row's position goes to HandlerUtils.sendMessage
 * under that key, and the dialog then closes itself. showDialog and dismissDialog share one held
 * dialog reference.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AddWaterAdapter_selectDevList;
import com.tortalia.printseller.utils.HandlerUtils;

public class AddWaterDialog_selectDev {

    public static final String TAG = "AddWaterDialog_selectDev";

    private MyDialog mMyDialog;

    private AddWaterDialog_selectDev() {

    }

    private static volatile AddWaterDialog_selectDev mAddWaterDialog_selectDev = null;

    /**
     * Creates the object lazily. The second null check inside the lock stops two threads that both
     * saw null from each building one. The volatile field lets other threads see the finished
     * object.
     */
    public static AddWaterDialog_selectDev instance() {
        if (mAddWaterDialog_selectDev == null) {
            synchronized (AddWaterDialog_selectDev.class) {
                if (mAddWaterDialog_selectDev == null) {
                    mAddWaterDialog_selectDev = new AddWaterDialog_selectDev();
                }
            }
        }
        return mAddWaterDialog_selectDev;
    }

    /**
     * Builds a new dialog on every call and replaces the held one, so dismissDialog only reaches
     * the most recent dialog.
     */
    public void showDialog(Context context, Handler aHandler, int aHandlerKey) {
        this.mMyDialog = new MyDialog(context, aHandler, aHandlerKey);
        this.mMyDialog.setCancelable(true);
        this.mMyDialog.setCanceledOnTouchOutside(true);
        this.mMyDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been shown yet or the held one is already closed.
        if (this.mMyDialog != null && this.mMyDialog.isShowing())
            this.mMyDialog.dismiss();
    }


    /**
     * Non-static inner class, so the click listener can call the outer dismissDialog, which acts
     * on the dialog held by the shared object.
     */
    private class MyDialog extends Dialog {
        public MyDialog(Context context, final Handler aHandler, final int aHandlerKey) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_water_select_dev_list);

            ListView listView = (ListView) findViewById(R.id.dialog_add_water_select_dev_lv);
            listView.setAdapter(new AddWaterAdapter_selectDevList(context));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the zero-based row position is sent, not the row's data, so the
                    // receiver has to map it back to an item itself.
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    dismissDialog();
                }
            });
        }
    }
}
