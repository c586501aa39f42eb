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

    public void showLogOutDialog(Handler handler, Context context, String text, int sta, Object obj) {
        try {
            if (null != dialog && dialog.isShowing() && dialog.getOwnerActivity() == context) {
                return;
            }
            dialog = new Dialog(context, R.style.MainUpdateDialog);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (density * 16);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.setPadding(padding, padding, padding, padding);

            TextView title = new TextView(context);
            title.setText("温馨提示");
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
            positive.setText("确定");
            buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);

            negative.setOnClickListener(v -> dismissDialog());
            positive.setOnClickListener(v -> {
                dismissDialog();
                HandlerUtils.sendMessage(handler, sta, obj);
            });
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
