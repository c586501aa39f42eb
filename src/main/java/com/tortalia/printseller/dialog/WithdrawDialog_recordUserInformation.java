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
            dialog = new Dialog(context, R.style.MainUpdateDialog);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 16);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.setPadding(padding, padding, padding, padding);

            TextView title = new TextView(context);
            title.setText("身份信息登记");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(18);
            layout.addView(title);

            TextView content = new TextView(context);
            content.setText("您的身份信息尚未登记,转出前请先拍摄身份证人像面与国徽面照片提交登记.");
            content.setPadding(0, padding, 0, padding);
            layout.addView(content);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button negative = new Button(context);
            negative.setText("取消");
            Button positive = new Button(context);
            positive.setText("去登记");
            buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);

            negative.setOnClickListener(v -> dismissDialog());
            positive.setOnClickListener(v -> {
                dismissDialog();
                HandlerUtils.sendMessage(handler, -3, null);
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
