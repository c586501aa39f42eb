/*
 * Shows long toasts while keeping one static toast so that a new message cancels the one still on
 * screen.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    /**
     * Same replacement rule as StartToast, but swaps in a centred TextView with white 14sp text on
     * black, padded 30 horizontally and 5 vertically.
     */
    public static void StartToast1(Context context, String text)
    {
        if(toast==null)
            toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
        else {
            toast.cancel();
            toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView text1 = new TextView(context);
        text1.setLayoutParams(params);
        text1.setGravity(Gravity.CENTER);
        text1.setBackgroundColor(0xFF000000);
        text1.setTextColor(0xFFFFFFFF);
        text1.setTextSize(14);
        text1.setPadding(30, 5, 30, 5);
        text1.setText(text);
        toast.setView(text1);
        toast.show();
    }
    public static void StartToast(Context context, String text)
    {
        if(toast==null)
            toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
        else {
            // Cancelling before creating the new toast makes rapid calls show only the latest text
            // instead of queueing them.
            toast.cancel();
            toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
        }
        toast.show();
    }
    public static void StartToasts(Context context, String text)
    {   Toast toast;
        // Uses a local toast, so it neither cancels nor replaces the shared one.
        toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
        toast.setView(toast.getView());
        toast.show();
    }
}
