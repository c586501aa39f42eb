/*
 * Shows a cancelable list dialog filled by AddWaterAdapter_selectReginList and hands the tapped
 * row's position to the caller. The shared object from instance() builds the dialog in showDialog.
 * The caller's Handler and key travel into the inner dialog's click listener, which sends the
 * position through HandlerUtils.sendMessage and then closes the dialog. The outer object keeps the
 * one dialog reference that dismissDialog uses.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AddWaterAdapter_selectReginList;
import com.tortalia.printseller.utils.HandlerUtils;

public class AddWaterDialog_selectRegin {

    public static final String TAG = "AddWaterDialog_selectRegin";

    private MyDialog mMyDialog;

    private AddWaterDialog_selectRegin() {

    }

    private static volatile AddWaterDialog_selectRegin mAddWaterDialog_selectRegin = null;

    /**
     * Double-checked lazy creation: the locked second check keeps racing first callers from making
     * two objects, and volatile publishes the finished one.
     */
    public static AddWaterDialog_selectRegin instance() {
        if (mAddWaterDialog_selectRegin == null) {
            synchronized (AddWaterDialog_selectRegin.class) {
                if (mAddWaterDialog_selectRegin == null) {
                    mAddWaterDialog_selectRegin = new AddWaterDialog_selectRegin();
                }
            }
        }
        return mAddWaterDialog_selectRegin;
    }

    /**
     * A fresh dialog replaces the held one on each call, so dismissDialog closes only the latest.
     */
    public void showDialog(Context context, Handler aHandler, int aHandlerKey) {
        this.mMyDialog = new MyDialog(context, aHandler, aHandlerKey);
        this.mMyDialog.setCancelable(true);
        this.mMyDialog.setCanceledOnTouchOutside(true);
        this.mMyDialog.show();
    }

    public void dismissDialog() {
        // A no-op when nothing has been shown or the held dialog is no longer visible.
        if (this.mMyDialog != null && this.mMyDialog.isShowing())
            this.mMyDialog.dismiss();
    }


    /**
     * Being an inner class lets the row click reach the outer dismissDialog and its held dialog.
     */
    private class MyDialog extends Dialog {
        public MyDialog(Context context, final Handler aHandler, final int aHandlerKey) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_water_select_regin_list);

            ListView listView = (ListView) findViewById(R.id.dialog_add_water_select_regin_lv);
            listView.setAdapter(new AddWaterAdapter_selectReginList(context));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the row index under the caller's key, before closing, so the caller
                    // gets the choice even though the dialog goes away.
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    dismissDialog();
                }
            });
        }
    }
}
