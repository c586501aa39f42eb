/*
 * Builds the loading dialog entirely in code with the MainUpdateDialog style: a vertical, centred
 * layout holds an indeterminate progress wheel above a white caption. CProgressDialogUtils makes a
 * new one on each show and sets it uncancellable.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortalia.printseller.R;

/**
 * The spinner shown while a request is on its way: a progress wheel above the word "加载中...".
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MainUpdateDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // ARGB colour: alpha 0xCC (about 80% opaque) black, so the screen underneath stays faintly
        // visible.
        layout.setBackgroundColor(0xCC000000);
        // 20 dp in pixels: on a density-2.0 screen this gives 40 px on each side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        setContentView(layout);
    }
}
