package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.utils.HandlerUtils;

/**
 * A confirm dialog: the caller's text with "取消" and "确定". "确定" closes it and sends the
 * caller's code with its object to the caller's handler; "取消" only closes it.
 */
public class TipDialog {

    public static final String TAG = "TipDialog";

    private static volatile TipDialog mTipDialog;
    /**
     * Static, so only one tip dialog exists; showLogOutDialog returns early while it shows on the
     * same screen.
     */
    private static Dialog dialog;

    private TipDialog() {
    }

    public static TipDialog instance() {
        if (mTipDialog == null) {
            synchronized (TipDialog.class) {
                if (mTipDialog == null) {
                    mTipDialog = new TipDialog();
                }
            }
        }
        return mTipDialog;
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showLogOutDialog(Handler handler, Context context, String text, int what, Object obj) {
        try {
            if (null != dialog && dialog.isShowing() && dialog.getOwnerActivity() == context) {
                return;
            }
            dialog = confirm(context, "温馨提示", text, "确定", handler, what, obj);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dialog that can't be cancelled: the heading, the text, "取消", which closes it, and the
     * positive button, which closes it and sends what with obj to the handler.
     */
    static Dialog confirm(Context context, String heading, String text, String positiveText,
                          Handler handler, int what, Object obj) {
        Dialog d = new Dialog(context, R.style.MainUpdateDialog);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(heading);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        layout.addView(title);

        TextView content = new TextView(context);
        content.setText(text);
        content.setPadding(0, padding, 0, padding);
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button negative = new Button(context);
        negative.setText("取消");
        Button positive = new Button(context);
        positive.setText(positiveText);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        negative.setOnClickListener(v -> d.dismiss());
        positive.setOnClickListener(v -> {
            d.dismiss();
            HandlerUtils.sendMessage(handler, what, obj);
        });
        d.setContentView(layout);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }
}
