/*
 * Draws a tick bar with the thumb on the current tick, labelled 小 at the left end and 大 at the
 * right, and turns touches into a tick index. barLeft, tickSpace and barY recompute the geometry
 * from the current width and padding on every draw and touch, so drawing and hit-testing always
 * agree. A drag only switches the thumb to its pressed colour. The index moves and the listener
 * fires on lift, and only when the tick differs.
 */
package com.tortalia.printseller.fontsliderbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with evenly spaced ticks and a round thumb that snaps to the tick nearest to
 * the finger. Settings are chained and take effect on applay().
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar fontSliderBar, int index);
    }

    private int mTickCount = 5;
    private float mTickHeight = 30;
    private int mBarColor = 0xFF888888;
    private int mTextColor = 0xFF000000;
    private float mTextPadding = 20;
    private float mTextSize = 28;
    private float mThumbRadius = 20;
    private int mThumbColorNormal = 0xFF888888;
    private int mThumbColorPressed = 0xFF888888;
    private boolean mAnimation = true;
    private int mCurrentIndex = 0;
    private boolean mPressed = false;
    private OnSliderBarChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar setTickCount(int tickCount) {
        mTickCount = tickCount;
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        mTickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        mBarColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(float textPadding) {
        mTextPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(float textSize) {
        mTextSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        mThumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int color) {
        mThumbColorNormal = color;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int color) {
        mThumbColorPressed = color;
        return this;
    }

    public FontSliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Clamped against the tick count set so far, so call setTickCount first. With 5 ticks, 9
     * becomes 4 and -1 becomes 0. The listener is not called.
     */
    public FontSliderBar setThumbIndex(int index) {
        mCurrentIndex = Math.max(0, Math.min(mTickCount - 1, index));
        return this;
    }

    public FontSliderBar withAnimation(boolean animation) {
        mAnimation = animation;
        return this;
    }

    /**
     * requestLayout is needed because text size, padding, tick height and thumb radius change the
     * measured height. invalidate redraws with the new values.
     */
    public void applay() {
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Label row, gap, then the taller of tick and thumb diameter. With the defaults and no
        // padding this is 28+20+max(30,40) = 88 px. The width is whatever the parent offers.
        int height = (int) (getPaddingTop() + mTextSize + mTextPadding
                + Math.max(mTickHeight, 2 * mThumbRadius) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    /**
     * Width between the thumb-radius insets, split into tickCount-1 gaps; max(1, …) avoids
     * dividing by zero with one tick. For example, width 440, no padding and radius 20 with 5
     * ticks give (440-20-20)/4 = 100.
     */
    private float tickSpace() {
        return (getWidth() - getPaddingRight() - mThumbRadius - barLeft()) / Math.max(1, mTickCount - 1);
    }

    /**
     * Middle of the tick/thumb band below the label row, so a full thumb circle fits inside the
     * measured height.
     */
    private float barY() {
        return getPaddingTop() + mTextSize + mTextPadding + Math.max(mTickHeight, 2 * mThumbRadius) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        float left = barLeft();
        float space = tickSpace();
        mPaint.setColor(mBarColor);
        mPaint.setStrokeWidth(3);
        canvas.drawLine(left, y, left + space * (mTickCount - 1), y, mPaint);
        for (int i = 0; i < mTickCount; i++) {
            float x = left + space * i;
            canvas.drawLine(x, y - mTickHeight / 2, x, y + mTickHeight / 2, mPaint);
        }
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Baseline at top padding plus text size puts each label inside the row that onMeasure
        // reserved, centred over the end ticks.
        canvas.drawText("小", left, getPaddingTop() + mTextSize, mPaint);
        canvas.drawText("大", left + space * (mTickCount - 1), getPaddingTop() + mTextSize, mPaint);
        mPaint.setColor(mPressed ? mThumbColorPressed : mThumbColorNormal);
        // Drawn last so the thumb covers the line and tick beneath it.
        canvas.drawCircle(left + space * mCurrentIndex, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Nearest tick by rounding. With left 20 and gap 100, x=180 gives round(1.6)=2. The clamp
        // keeps touches past either end on the first or last tick.
        int index = Math.round((event.getX() - barLeft()) / tickSpace());
        index = Math.max(0, Math.min(mTickCount - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPressed = true;
                invalidate();
                // Returning true on DOWN keeps the MOVE and UP events of the gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                // CANCEL only clears the pressed look. UP commits, and tapping the current tick
                // reaches no listener.
                if (event.getAction() == MotionEvent.ACTION_UP && index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) {
                        mListener.onIndexChanged(this, index);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
