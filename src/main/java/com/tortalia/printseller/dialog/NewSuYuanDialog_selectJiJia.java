/*
 * Shows a dialog listing entries from NewSuYuanAdapter_selectJiJiaList and passes the chosen row
 * index to the caller's Handler under the caller's key. The dialog cannot be cancelled by the back
 * key or by an outside tap. It closes when a row is picked or when dismissDialog is called. One
 * lazily created instance holds the current dialog in mMyDialog.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.NewSuYuanAdapter_selectJiJiaList;
import com.tortalia.printseller.utils.HandlerUtils;

public class NewSuYuanDialog_selectJiJia {

    public static final String TAG = NewSuYuanDialog_selectJiJia.class.getSimpleName();

    private MyDialog mMyDialog;
    private volatile static NewSuYuanDialog_selectJiJia mNewSuYuanDialog_selectJiJia;

    private NewSuYuanDialog_selectJiJia() {
    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls share a single
     * instance.
     */
    public static NewSuYuanDialog_selectJiJia instance() {
        if (mNewSuYuanDialog_selectJiJia == null) {
            synchronized (NewSuYuanDialog_selectJiJia.class) {
                if (mNewSuYuanDialog_selectJiJia == null) {
                    mNewSuYuanDialog_selectJiJia = new NewSuYuanDialog_selectJiJia();
                }
            }
        }
        return mNewSuYuanDialog_selectJiJia;
    }

    public void showDialog(Context context, Handler handler, int aHandlerKey) {
        mMyDialog = new MyDialog(context, handler, aHandlerKey);
        // With both cancel paths disabled, the user must pick a row, or the caller must call
        // dismissDialog, for the dialog to close.
        mMyDialog.setCancelable(false);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.show();

    }

    public void dismissDialog() {
        // Does nothing if showDialog has not run yet or the dialog is already closed.
        if (null != mMyDialog
                && mMyDialog.isShowing()) {
            mMyDialog.dismiss();
        }
    }

    private class MyDialog extends Dialog {

        /**
         * aHandlerKey becomes the handler message key. The clicked row index is sent as the
         * value.
         */
        public MyDialog(Context context, Handler aHandler, int aHandlerKey) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_newsy_select_jijia_list);
            ListView listView = findViewById(R.id.dialog_add_water_select_dev_lv);
            listView.setAdapter(new NewSuYuanAdapter_selectJiJiaList(context));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the zero-based adapter index, so tapping the third row sends 2.
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    dismissDialog();
                }
            });
        }
    }
}
