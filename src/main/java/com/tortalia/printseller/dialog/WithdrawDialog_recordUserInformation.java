package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

/**
 * Tells a user whose identity is not yet recorded that the ID card must be photographed before
 * a withdrawal. "去登记" closes it and sends -3 to the caller's handler (the withdraw screen then
 * opens the ID card upload); "取消" only closes it.
 */
public class WithdrawDialog_recordUserInformation {

    public static final String TAG = "WithdrawDialog_recordUserInformation";

    private static volatile WithdrawDialog_recordUserInformation mInstance;
    private static Dialog dialog;

    private WithdrawDialog_recordUserInformation() {
    }

    public static WithdrawDialog_recordUserInformation instance() {
        if (mInstance == null) {
            synchronized (WithdrawDialog_recordUserInformation.class) {
                if (mInstance == null) {
                    mInstance = new WithdrawDialog_recordUserInformation();
                }
            }
        }
        return mInstance;
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showLogOutDialog(Handler handler, Context context) {
        try {
            if (null != dialog && dialog.isShowing()) {
                return;
            }
            dialog = TipDialog.confirm(context, "身份信息登记",
                    "您的身份信息尚未登记,转出前请先拍摄身份证人像面与国徽面照片提交登记.", "去登记", handler, -3, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
