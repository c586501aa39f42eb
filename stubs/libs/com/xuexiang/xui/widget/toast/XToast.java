// Stand-in for XUI's toast helper (com.xuexiang.xui.widget.toast.XToast): plain platform toasts,
// with the Config's queue switch (a new toast cancels the one still showing when queueing is off)
// and its alpha and typeface applied where the toast has a view of its own.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class XToast {
    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        Config config = Config.get();
        if (!config.allowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setAlpha(config.alpha);
            }
            TextView text = view.findViewById(android.R.id.message);
            if (text != null && config.typeface != null) {
                text.setTypeface(config.typeface);
            }
        }
        sLastToast = toast;
        return toast;
    }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int alpha = 255;
        private Typeface typeface;
        private boolean allowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
