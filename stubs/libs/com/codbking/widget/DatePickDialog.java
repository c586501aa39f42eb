// Stand-in for the DatePickDialog library (com.codbking.widget.DatePickDialog): a dialog with a
// title, a line showing the chosen date in the message format, one NumberPicker per field of the
// DateType (each followed by its unit: 年 月 日 时 分), and the buttons "取消" and "确定".
// Turning a picker reports the new date to the change listener; "确定" reports the chosen date to
// the change listener and the sure listener and closes the dialog.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private int mYearLimit = 10;
    private CharSequence mTitle;
    private DateType mType = DateType.TYPE_YMD;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener mChangeLisener;
    private OnSureLisener mSureLisener;

    private final Calendar mCalendar = Calendar.getInstance();
    private TextView mTitleView;
    private TextView mMessageView;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The year picker offers this many years before and after the current one. */
    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener lisener) {
        mChangeLisener = lisener;
    }

    public void setOnSureLisener(OnSureLisener lisener) {
        mSureLisener = lisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mTitleView = new TextView(context);
        mTitleView.setText(mTitle);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(0, dp(8), 0, dp(8));
        root.addView(mMessageView);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        int year = mCalendar.get(Calendar.YEAR);
        mYear = addPicker(pickers, "年", year - mYearLimit, year + mYearLimit, year);
        mMonth = addPicker(pickers, "月", 1, 12, mCalendar.get(Calendar.MONTH) + 1);
        mDay = addPicker(pickers, "日", 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        // Only TYPE_YMDHM adds hour and minute pickers here, so every other type shows just year,
        // month and day. The library lays out its fields to match each type: for example, it shows
        // an hour without minutes for TYPE_YMDH, and only hour and minute for TYPE_HM.
        if (mType == DateType.TYPE_YMDHM) {
            mHour = addPicker(pickers, "时", 0, 23, mCalendar.get(Calendar.HOUR_OF_DAY));
            mMinute = addPicker(pickers, "分", 0, 59, mCalendar.get(Calendar.MINUTE));
        }
        mYear.setWrapSelectorWheel(false);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            if (mChangeLisener != null) {
                mChangeLisener.onChanged(mCalendar.getTime());
            }
            if (mSureLisener != null) {
                mSureLisener.onSure(mCalendar.getTime());
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);

        setContentView(root);
        readPickers();
    }

    private NumberPicker addPicker(LinearLayout row, String unit, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setContentDescription(unit);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            readPickers();
            if (mChangeLisener != null) {
                mChangeLisener.onChanged(mCalendar.getTime());
            }
        });
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(getContext());
        label.setText(unit);
        label.setPadding(dp(2), 0, dp(6), 0);
        row.addView(label);
        return picker;
    }

    /** Sets the chosen date from the pickers, keeping the day within the chosen month. */
    private void readPickers() {
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mCalendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        if (mHour != null) {
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            mCalendar.set(Calendar.MINUTE, mMinute.getValue());
        }
        mMessageView.setText(new SimpleDateFormat(mMessageFormat).format(mCalendar.getTime()));
    }

    private int dp(int value) {
        return (int) (getContext().getResources().getDisplayMetrics().density * value + 0.5f);
    }
}
