// Stand-in for XUI's bottom sheet dialog (com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet):
// a dialog at the bottom of the screen with a title and one tappable row per item (icon and
// text); tapping a row reports the dialog, the row, its position and its tag.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its title and rows in code as plain TextViews inside a ScrollView and, in show, pins the
 * window to the bottom at full width on a white background, whereas XUI's sheet inflates its own
 * layouts and styles. Tapping a row only calls the listener with the sheet, the row, its position
 * and its tag, and the sheet stays open until the listener dismisses it.
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /** Builds a sheet whose content is a list of rows. */
    public static class BottomListSheetBuilder {
        private final Context mContext;
        private CharSequence mTitle;
        private final List<Item> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public BottomListSheetBuilder addItem(int drawableRes, String text, String tag) {
            mItems.add(new Item(drawableRes, text, tag));
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(16);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, pad);
                list.addView(title);
            }
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final Item item = mItems.get(i);
                TextView row = new TextView(mContext);
                row.setText(item.text);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setTextColor(Color.BLACK);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinHeight(dp(48));
                row.setPadding(pad, 0, pad, 0);
                if (item.drawableRes != 0) {
                    Drawable icon = mContext.getResources().getDrawable(item.drawableRes, mContext.getTheme());
                    icon.setBounds(0, 0, dp(24), dp(24));
                    row.setCompoundDrawables(icon, null, null, null);
                    row.setCompoundDrawablePadding(dp(12));
                }
                row.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, item.tag);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.setContentView(scroll);
            return sheet;
        }

        private int dp(int value) {
            return (int) (mContext.getResources().getDisplayMetrics().density * value + 0.5f);
        }

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        private static final class Item {
            final int drawableRes;
            final String text;
            final String tag;

            Item(int drawableRes, String text, String tag) {
                this.drawableRes = drawableRes;
                this.text = text;
                this.tag = tag;
            }
        }
    }
}
