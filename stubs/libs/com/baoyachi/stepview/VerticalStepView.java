// Stand-in for StepView's vertical step view (com.baoyachi.stepview.VerticalStepView): a column of
// steps, one row each (icon and text), joined by a line; steps before the completing position are
// done, the step at it is the current one, later steps are still to come.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepView extends LinearLayout {
    private final List<String> mTexts = new ArrayList<>();
    private int mComplectingPosition = 0;
    private boolean mReverse = false;
    private int mTextSizeSp = 14;
    private float mLinePaddingProportion = 0.5f;
    private int mCompletedLineColor = Color.GREEN;
    private int mUnCompletedLineColor = Color.LTGRAY;
    private int mCompletedTextColor = Color.BLACK;
    private int mUnCompletedTextColor = Color.GRAY;
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mLinePaint.setStrokeWidth(dp(2));
    }

    /** Whether the first step is drawn at the bottom. */
    public VerticalStepView reverseDraw(boolean isReverSe) {
        mReverse = isReverSe;
        rebuild();
        return this;
    }

    public VerticalStepView setTextSize(int textSize) {
        mTextSizeSp = textSize;
        rebuild();
        return this;
    }

    /** Space between two steps, as a part of the icon's height. */
    public VerticalStepView setLinePaddingProportion(float linePaddingProportion) {
        mLinePaddingProportion = linePaddingProportion;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        mCompletedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        mUnCompletedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        rebuild();
        return this;
    }

    /** Steps before this position are done; the step at it is the current one. */
    public VerticalStepView setStepsViewIndicatorComplectingPosition(int complectingPosition) {
        mComplectingPosition = complectingPosition;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        rebuild();
        return this;
    }

    private void rebuild() {
        removeAllViews();
        int iconSize = dp(20);
        int gap = (int) (iconSize * mLinePaddingProportion);
        for (int n = 0; n < mTexts.size(); n++) {
            int i = mReverse ? mTexts.size() - 1 - n : n;
            boolean done = i < mComplectingPosition;
            Drawable icon = done ? mCompleteIcon : i == mComplectingPosition ? mAttentionIcon : mDefaultIcon;
            TextView row = new TextView(getContext());
            row.setText(mTexts.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            row.setTextColor(done ? mCompletedTextColor : mUnCompletedTextColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(iconSize);
            row.setPadding(0, gap / 2, 0, gap / 2);
            // Icons start out null in this stub, so a row shows only its text until an icon is
            // set. The library instead draws its own default complete, attention and default
            // icons.
            if (icon != null) {
                Drawable d = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
                d.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(d, null, null, null);
                row.setCompoundDrawablePadding(dp(12));
            }
            row.setTag(done);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    /** The line from each step's icon to the next one's: the completed colour where it leaves or reaches a done step. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() + dp(10);
        for (int n = 0; n + 1 < getChildCount(); n++) {
            View a = getChildAt(n);
            View b = getChildAt(n + 1);
            boolean done = Boolean.TRUE.equals(a.getTag()) || Boolean.TRUE.equals(b.getTag());
            mLinePaint.setColor(done ? mCompletedLineColor : mUnCompletedLineColor);
            canvas.drawLine(x, a.getTop() + a.getHeight() / 2f + dp(10), x, b.getTop() + b.getHeight() / 2f - dp(10), mLinePaint);
        }
    }

    private int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }
}
