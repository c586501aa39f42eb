/*
 * Shows a cancelable list dialog filled by LoginAdapter_phoneBindCardList and returns the tapped
 * row's position to the caller. instance() gives one shared object, and its showDialog passes the
 * caller's Handler and key into the inner dialog. On a row tap, the inner dialog sends the
 * position through HandlerUtils.sendMessage and closes through the outer dismissDialog, which uses
 * the held dialog reference.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.LoginAdapter_phoneBindCardList;
import com.tortalia.printseller.utils.HandlerUtils;

public class LoginDialog_phoneBindCardList {

    public static final String TAG = "LoginDialog_phoneBindCardList";

    private MyDialog mMyDialog;

    private LoginDialog_phoneBindCardList() {

    }

    private static volatile LoginDialog_phoneBindCardList mLoginDialog_phoneBindCardList = null;

    /**
     * Lazy double-checked creation: the second check under the lock keeps concurrent first calls
     * from making two objects, and volatile makes the built object visible across threads.
     */
    public static LoginDialog_phoneBindCardList instance() {
        if (mLoginDialog_phoneBindCardList == null) {
            synchronized (LoginDialog_phoneBindCardList.class) {
                if (mLoginDialog_phoneBindCardList == null) {
                    mLoginDialog_phoneBindCardList = new LoginDialog_phoneBindCardList();
                }
            }
        }
        return mLoginDialog_phoneBindCardList;
    }

    /**
     * Every call creates and shows a new dialog and replaces the held reference, so dismissDialog
     * closes only the newest one.
     */
    public void showDialog(Context context, Handler aHandler, int aHandlerKey) {
        this.mMyDialog = new MyDialog(context, aHandler, aHandlerKey);
        this.mMyDialog.setCancelable(true);
        this.mMyDialog.setCanceledOnTouchOutside(true);
        this.mMyDialog.show();
    }

    public void dismissDialog() {
        // Safe to reach from the row click, since it skips a null or already hidden dialog.
        if (this.mMyDialog != null && this.mMyDialog.isShowing())
            this.mMyDialog.dismiss();
    }


    /**
     * Non-static, so the listener can call the enclosing object's dismissDialog.
     */
    private class MyDialog extends Dialog {
        public MyDialog(Context context, final Handler aHandler, final int aHandlerKey) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_login_phone_bind_card_list);

            ListView listView = (ListView) findViewById(R.id.dialog_login_phone_bind_card_lv);
            listView.setAdapter(new LoginAdapter_phoneBindCardList(context));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the zero-based position rather than the row data, so the receiver
                    // resolves the chosen item on its own side.
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    dismissDialog();
                }
            });
        }
    }
}
