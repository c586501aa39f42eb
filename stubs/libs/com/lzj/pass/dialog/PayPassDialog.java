// Stand-in for the PayPassDialog library's dialog (com.lzj.pass.dialog.PayPassDialog): a dialog
// holding a PayPassView (six password boxes and a number pad), shown as soon as it is made.
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

public class PayPassDialog extends Dialog {

    private final PayPassView mPayPassView;

    public PayPassDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPayPassView = new PayPassView(context);
        setContentView(mPayPassView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        setCancelable(false);
        show();
    }

    public PayPassView getPayViewPass() {
        return mPayPassView;
    }
}
