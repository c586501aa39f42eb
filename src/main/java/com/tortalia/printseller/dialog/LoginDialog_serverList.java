/*
 * Shows a cancelable dialog listing servers from ChoseServerAdapter and reports the user's pick
 * back through a Handler. One lazily created instance is shared by all callers. Each showDialog
 * call builds a new MyDialog and stores it in mMyDialog, and dismissDialog later closes that
 * stored dialog. Tapping a row sends the row index as a message under the caller's key and then
 * closes the dialog, so the caller learns the choice through its Handler.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.ChoseServerAdapter;
import com.tortalia.printseller.utils.HandlerUtils;

public class LoginDialog_serverList {

    public static final String TAG = LoginDialog_serverList.class.getSimpleName();

    private MyDialog mMyDialog;
    /**
     * Declared volatile so the double-checked creation in instance() publishes a fully constructed
     * object to other threads.
     */
    private volatile static LoginDialog_serverList mLoginDialog_serverList;

    private LoginDialog_serverList() {
    }

    /**
     * The field is checked once without locking and again inside the class lock, so two threads
     * racing on the first call still create just one instance.
     */
    public static LoginDialog_serverList instance() {
        if (mLoginDialog_serverList == null) {
            synchronized (LoginDialog_serverList.class) {
                if (mLoginDialog_serverList == null) {
                    mLoginDialog_serverList = new LoginDialog_serverList();
                }
            }
        }
        return mLoginDialog_serverList;
    }

    public void showDialog(Context context, Handler handler, int aHandlerKey) {
        try {
            // A later call replaces mMyDialog without closing the earlier dialog, so dismissDialog
            // can reach only the most recent one.
            mMyDialog = new MyDialog(context, handler, aHandlerKey);
            mMyDialog.setCancelable(true);
            mMyDialog.setCanceledOnTouchOutside(true);
            mMyDialog.show();

        } catch (Exception e) {
        }
    }

    public void dismissDialog() {
        try {
            // Skips when no dialog has been shown yet or it is already closed, so calling this
            // twice is harmless.
            if (null != mMyDialog
                    && mMyDialog.isShowing()) {
                mMyDialog.dismiss();
            }
        } catch (Exception exception) {
        }
    }

    private class MyDialog extends Dialog {

        /**
         * aHandlerKey is used as the handler message key. The clicked row index is sent as the
         * value.
         */
        public MyDialog(Context context, Handler aHandler, int aHandlerKey) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_login_server_list);
            ListView listView = findViewById(R.id.dialog_login_server_lv);
            listView.setAdapter(new ChoseServerAdapter(context));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    // The message is sent first and the dialog is closed afterwards; dismissDialog
                    // acts on whatever mMyDialog holds at tap time.
                    dismissDialog();
                }
            });
        }
    }

}
