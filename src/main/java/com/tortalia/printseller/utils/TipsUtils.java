/*
 * Shows a simple one-button message dialog that closes on its confirm button or a touch outside
 * it; any exception while building or showing it is ignored.
 */
package com.tortalia.printseller.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class TipsUtils {

    public static void simpleTips(Context context, String content) {

        try {
            new MaterialDialog.Builder(context)
                    .content(content)
                    .positiveText("确定")
                    .canceledOnTouchOutside(true)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();

                    }).build().show();

        } catch (Exception e) {


        }
    }


}
