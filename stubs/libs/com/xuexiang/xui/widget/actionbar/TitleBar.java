// Stand-in for XUI's title bar (com.xuexiang.xui.widget.actionbar.TitleBar): a bar with a
// "返回" area on the left, a centred title and a row of actions on the right. In a layout its
// title can be given with android:title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView mLeftText;
    private final TextView mTitleText;
    private final LinearLayout mRightLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
                setBackgroundColor(value.data);
            } else {
                setBackgroundColor(Color.DKGRAY);
            }
        }

        mLeftText = newText("返回");
        mLeftText.setPadding(pad, 0, pad, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleText = newText(null);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setSingleLine(true);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
            if (titleRes != 0) {
                mTitleText.setText(titleRes);
            } else {
                mTitleText.setText(attrs.getAttributeValue(ANDROID_NS, "title"));
            }
        }
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    /**
     * Adds the action at the right end and returns its view: a TextView showing the action's
     * text, with its drawable (if any) on the left of the text.
     */
    public View addAction(final Action action) {
        TextView view = newText(action.getText());
        view.setPadding(dp(8), 0, dp(12), 0);
        if (action.getDrawable() != 0) {
            Drawable drawable = getContext().getResources().getDrawable(action.getDrawable(), getContext().getTheme());
            drawable.setBounds(0, 0, dp(20), dp(20));
            view.setCompoundDrawables(drawable, null, null, null);
            view.setCompoundDrawablePadding(dp(4));
        }
        view.setOnClickListener(action::performAction);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    private TextView newText(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }

    /** One entry on the right of the bar. */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /** An action shown as its drawable, labelled "更多" so that it has visible text. */
    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public String getText() {
            // Every ImageAction here shows this text beside its icon in a TextView; in the library
            // an ImageAction has no text, and an action without text is shown as an image alone.
            return "更多";
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }
    }

    /** An action shown as its text. */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }

        @Override
        public int getDrawable() {
            return 0;
        }
    }
}
