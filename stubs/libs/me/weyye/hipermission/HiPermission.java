// Stand-in for HiPermission (me.weyye.hipermission), which no registry here serves. Written from the
// app's calls: it checks which of the given permissions the app lacks; if none, it reports onFinish at
// once. Otherwise it shows a dialog (title, message, one line per missing permission with its icon) whose
// "开启权限" asks Android for them through the activity (a headless fragment receives the answer), and
// "关闭" or Back report onClose. After Android answers, each permission is reported with onGuarantee or
// onDeny, then onFinish if all were granted, else onClose.
package me.weyye.hipermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context mContext;
    private String mTitle;
    private String mMsg;
    private List<PermissionItem> mItems = new ArrayList<>();
    private int mFilterColor;
    private int mStyle;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        mTitle = title;
        return this;
    }

    public HiPermission msg(String msg) {
        mMsg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public HiPermission filterColor(int color) {
        mFilterColor = color;
        return this;
    }

    public HiPermission style(int style) {
        mStyle = style;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : mItems) {
            if (ContextCompat.checkSelfPermission(mContext, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        showDialog(missing, callback);
    }

    private void showDialog(List<PermissionItem> missing, PermissionCallback callback) {
        int textColor = Color.BLACK, accent = mFilterColor;
        if (mStyle != 0) {
            // Only the platform textColor and colorAccent are read from the style here, and the
            // accent becomes the button background; the library's styles set its own permission
            // attributes for the title, message, item and button colours.
            TypedArray a = mContext.obtainStyledAttributes(mStyle, new int[]{android.R.attr.textColor, android.R.attr.colorAccent});
            textColor = a.getColor(0, textColor);
            accent = a.getColor(1, accent);
            a.recycle();
        }
        final Dialog dialog = new Dialog(mContext);
        final boolean[] asked = {false};
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(18);
        title.setTextColor(textColor);
        root.addView(title);
        TextView msg = new TextView(mContext);
        msg.setText(mMsg);
        msg.setTextColor(textColor);
        msg.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(msg);
        for (PermissionItem item : missing) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 4, 0, pad / 4);
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(item.PermissionIconRes);
            if (mFilterColor != 0) {
                icon.setColorFilter(mFilterColor, PorterDuff.Mode.SRC_IN);
            }
            row.addView(icon, new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView name = new TextView(mContext);
            name.setText(item.PermissionName);
            name.setTextColor(textColor);
            name.setPadding(pad / 2, 0, 0, 0);
            row.addView(name);
            root.addView(row);
        }
        Button open = new Button(mContext);
        open.setText("开启权限");
        open.setTextColor(Color.WHITE);
        open.setBackgroundColor(accent);
        root.addView(open, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(mContext);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad / 2, 0, 0);
        root.addView(close);

        open.setOnClickListener(v -> {
            asked[0] = true;
            dialog.dismiss();
            request(missing, callback);
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (!asked[0] && callback != null) {
                callback.onClose();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Asks Android through a headless fragment of the activity, which receives the answer. */
    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        FragmentActivity activity = activityOf(mContext);
        if (activity == null) {
            if (callback != null) {
                callback.onClose();
            }
            return;
        }
        // The answer goes to a fragment added to the calling activity, so only a FragmentActivity
        // context can ask, and any other context gives onClose at once; the library opens its own
        // permission activity for the request instead.
        RequestFragment f = new RequestFragment();
        f.all = mItems;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, "HiPermission").commitNowAllowingStateLoss();
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = missing.get(i).Permission;
        }
        f.requestPermissions(names, 1);
    }

    private static FragmentActivity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            if (c instanceof Activity) {
                return null;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private int dp(int v) {
        return Math.round(v * mContext.getResources().getDisplayMetrics().density);
    }

    /** Receives Android's answer to the permission request and reports it. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> all;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                int position = positionOf(permissions[i]);
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                allGranted &= granted;
                if (callback != null) {
                    if (granted) {
                        callback.onGuarantee(permissions[i], position);
                    } else {
                        callback.onDeny(permissions[i], position);
                    }
                }
            }
            if (permissions.length == 0) {
                allGranted = false; // the request was interrupted
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (allGranted) {
                    callback.onFinish();
                } else {
                    callback.onClose();
                }
            }
        }

        private int positionOf(String permission) {
            for (int i = 0; all != null && i < all.size(); i++) {
                if (all.get(i).Permission.equals(permission)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
