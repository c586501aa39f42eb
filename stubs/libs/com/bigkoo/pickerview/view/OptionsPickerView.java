// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a dialog with the
// title, one wheel (a spinner here, described "一级", "二级", "三级") per level of the linked
// lists given to setPicker, and the buttons "取消" and "确定". Choosing an item of a level
// refills the levels below it from that item's lists, starting at their first item; "确定"
// reports the three chosen indices to the listener and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mDividerColor;
    private final int mTextColorCenter;
    private final int mContentTextSize;

    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    private Dialog mDialog;
    private Spinner mWheel1, mWheel2, mWheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mDividerColor = dividerColor;
        mTextColorCenter = textColorCenter;
        mContentTextSize = contentTextSize;
    }

    /** The items of the three levels: options2 indexed by the first level's index, options3 by both. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    /**
     * Each show here refills all three wheels and moves them back to their first items. In the
     * library, show only displays the picker, and the wheels stay on the items they last showed.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        fill(mWheel1, mOptions1);
        fill(mWheel2, mOptions2 == null ? null : mOptions2.get(0));
        fill(mWheel3, mOptions3 == null ? null : mOptions3.get(0).get(0));
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        Button sure = new Button(mContext);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            // The dialog closes before the listener hears of the choice, whereas the library
            // reports the chosen indices first and then dismisses.
            dialog.dismiss();
            if (mListener != null) {
                mListener.onOptionsSelect(position(mWheel1), position(mWheel2), position(mWheel3), v);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        View divider = new View(mContext);
        divider.setBackgroundColor(mDividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));

        LinearLayout wheels = new LinearLayout(mContext);
        mWheel1 = addWheel(wheels, "一级");
        mWheel2 = addWheel(wheels, "二级");
        mWheel3 = addWheel(wheels, "三级");
        root.addView(wheels);

        mWheel1.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fill(mWheel2, mOptions2 == null ? null : mOptions2.get(position));
                fill(mWheel3, mOptions3 == null ? null : mOptions3.get(position).get(0));
            }
        });
        mWheel2.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fill(mWheel3, mOptions3 == null ? null : mOptions3.get(position(mWheel1)).get(position));
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    private Spinner addWheel(LinearLayout row, String desc) {
        Spinner wheel = new Spinner(mContext, Spinner.MODE_DROPDOWN);
        wheel.setContentDescription(desc);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows items on the wheel (none: the wheel is hidden) and selects the first. */
    private void fill(Spinner wheel, List<T> items) {
        if (items == null) {
            wheel.setAdapter(null);
            wheel.setVisibility(View.GONE);
            return;
        }
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(mContext, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextColor(mTextColorCenter);
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(adapter);
        wheel.setSelection(0);
    }

    private static int position(Spinner wheel) {
        return wheel.getAdapter() == null ? 0 : Math.max(0, wheel.getSelectedItemPosition());
    }

    private int dp(int value) {
        return (int) (mContext.getResources().getDisplayMetrics().density * value + 0.5f);
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
