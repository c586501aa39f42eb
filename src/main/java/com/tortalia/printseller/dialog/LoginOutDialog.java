/*
 * Keeps one lazily made shared instance that holds no state of its own. Each call to
 * showLogOutDialog builds and shows a new MaterialDialog, so nothing carries over between calls.
 */
package com.tortalia.printseller.dialog;

import android.content.Context;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortalia.printseller.utils.HandlerUtils;

/**
 * Asks before signing out. Confirming posts the caller's message code to its handler, which does
 * the sign-out; cancelling only closes the dialog.
 */
public class LoginOutDialog {

    /**
     * volatile, so the double-checked creation in instance() never hands another thread a
     * half-built object.
     */
    private volatile static LoginOutDialog mLoginOutDialog;

    private LoginOutDialog() {
    }

    public static LoginOutDialog instance() {
        if (mLoginOutDialog == null) {
            synchronized (LoginOutDialog.class) {
                if (mLoginOutDialog == null) {
                    mLoginOutDialog = new LoginOutDialog();
                }
            }
        }
        return mLoginOutDialog;
    }

    public void showLogOutDialog(Handler handler, Context context, int what) {
        new MaterialDialog.Builder(context)
                .title("退出登录")
                .content("确定要退出当前账号吗?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // what comes from the caller, so each screen's handler gets the code it
                    // already handles for sign-out. The message object is an empty string.
                    HandlerUtils.sendMessage(handler, what, "");
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }
}
