// Stand-in for PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder): collects the
// title, colours and text size, and builds the OptionsPickerView that reports to the listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Passes only the title, divider colour, centre text colour and content text size to the built
 * OptionsPickerView, whereas the library's builder holds many more options.
 */
public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitle = "";
    private int mDividerColor = 0xFFd5d5d5;
    private int mTextColorCenter = 0xFF2a2a2a;
    private int mContentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mTextColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        mContentTextSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitle, mDividerColor, mTextColorCenter, mContentTextSize);
    }
}
