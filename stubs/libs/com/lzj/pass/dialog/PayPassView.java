// Stand-in for the PayPassDialog library's password pad (com.lzj.pass.dialog.PayPassView): six
// boxes that fill with a dot per digit, a pad of 0-9 and "删除", "关闭" and "忘记密码?". The sixth
// digit reports the typed password to the listener.
package com.lzj.pass.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a row with the close button and title, six dot boxes, a forgot-password link and a
 * four-by-three keypad whose blank key is disabled. mPass holds the typed digits, and box i shows
 * a dot once digit i+1 is typed. press ignores digits past six and reports the password when the
 * sixth arrives; delete clears the last box and digit. Nothing else empties mPass after a report.
 */
public class PayPassView extends LinearLayout {

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private static final int LENGTH = 6;

    private final StringBuilder mPass = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnPayClickListener mListener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (mListener != null) mListener.onPayClose();
        });
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        top.addView(close);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            boxes.addView(mBoxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(boxes);

        TextView forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(v -> {
            if (mListener != null) mListener.onPayForget();
        });
        addView(forget);

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                Button b = new Button(context);
                b.setText(key);
                if (key.isEmpty()) {
                    b.setEnabled(false);
                } else if ("删除".equals(key)) {
                    b.setOnClickListener(v -> delete());
                } else {
                    b.setOnClickListener(v -> press(key));
                }
                line.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mListener = listener;
    }

    private void press(String digit) {
        if (mPass.length() >= LENGTH) {
            return;
        }
        mPass.append(digit);
        mBoxes[mPass.length() - 1].setText("●");
        if (mPass.length() == LENGTH && mListener != null) {
            mListener.onPassFinish(mPass.toString());
        }
    }

    private void delete() {
        if (mPass.length() == 0) {
            return;
        }
        mBoxes[mPass.length() - 1].setText("");
        mPass.deleteCharAt(mPass.length() - 1);
    }
}
