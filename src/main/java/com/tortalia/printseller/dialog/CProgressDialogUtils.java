package com.tortalia.printseller.dialog;

import android.app.Activity;

/**
 * One loading dialog at a time for a screen, shown and closed around the update check.
 */
public class CProgressDialogUtils {

    private static LoadingDialog mProgressDialog;

    public static void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        cancelProgressDialog(activity);
        mProgressDialog = new LoadingDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void cancelProgressDialog(Activity activity) {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
}
