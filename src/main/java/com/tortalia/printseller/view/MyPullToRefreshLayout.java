/*
 * Intercepts touches in dispatchTouchEvent, before any child sees them, and tracks the gesture in
 * mState. While idle, each move finds the nested MyPullableExpandableListView with findPullable
 * and asks whether it may be pulled. Once a pull starts, the children get a cancel, and every
 * later move shifts all direct children through moveContent. On release the content is either held
 * at mRefreshDist or snapped back, and a held state lasts until refreshComplete() is called.
 */
package com.tortalia.printseller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Pull-down refresh and pull-up load-more around a MyPullableExpandableListView. A finger's drag
 * down while the list shows its first row (or up while it shows its last row) moves the content
 * with the finger; released past the refresh distance it stays there and the listener's onRefresh
 * (or onLoadMore) runs, until refreshComplete() puts the content back. autoRefresh() starts a
 * refresh without a drag.
 */
public class MyPullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(MyPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * While refreshing or loading, no move or release branch matches, so touches go straight to
     * the children and the content stays offset.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** The finger moves the content by half its own distance. */
    private static final float RESISTANCE = 0.5f;

    private OnRefreshListener mListener;
    private int mState = STATE_INIT;
    /**
     * Y of the finger at ACTION_DOWN, moved to where the pull started so the offset counts from
     * there and the slop does not make the content jump.
     */
    private float mDownY;
    /**
     * Last translation applied, read on release to choose between holding the content and snapping
     * back.
     */
    private float mOffset;
    private final int mTouchSlop;
    private final float mRefreshDist;

    public MyPullToRefreshLayout(Context context) {
        this(context, null);
    }

    public MyPullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels: at density 3 it is 180 px, and with RESISTANCE the finger must travel
        // 360 px past the pull's start to reach it.
        mRefreshDist = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Starts a refresh as a finished pull-down does. */
    public void autoRefresh() {
        // The listener is called synchronously and must call refreshComplete() later, or the
        // content stays shifted.
        mState = STATE_REFRESHING;
        moveContent(mRefreshDist);
        if (mListener != null)
            mListener.onRefresh(this);
    }

    /** Ends a refresh or a load-more: the content goes back into place. */
    public void refreshComplete() {
        mState = STATE_INIT;
        moveContent(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mState == STATE_INIT) {
                    // Searched again on each idle move; without a list the pull is allowed in
                    // either direction.
                    MyPullableExpandableListView list = findPullable(this);
                    if (dy > mTouchSlop && (list == null || list.canPullDown())) {
                        mState = STATE_PULL_DOWN;
                    } else if (dy < -mTouchSlop && (list == null || list.canPullUp())) {
                        mState = STATE_PULL_UP;
                    }
                    if (mState != STATE_INIT) {
                        // The children lose the gesture: it is the pull's now.
                        mDownY = ev.getY();
                        // The copy keeps the event's coordinates and is recycled once dispatched,
                        // since obtain takes it from a pool.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                if (mState == STATE_PULL_DOWN) {
                    // Clamped at zero: dy 100 moves the content 50 px, while dragging back above
                    // the start (dy -20) leaves it at 0 and the state stays a pull-down.
                    moveContent(Math.max(0, dy * RESISTANCE));
                    return true;
                }
                if (mState == STATE_PULL_UP) {
                    moveContent(Math.min(0, dy * RESISTANCE));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP) {
                    boolean down = mState == STATE_PULL_DOWN;
                    // Only a lift past the distance holds the content; a cancel always snaps back.
                    // At density 2 mRefreshDist is 120 px, so a 250 px drag gives offset 125, the
                    // content settles at 120 and onRefresh runs.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mRefreshDist) {
                        mState = down ? STATE_REFRESHING : STATE_LOADING;
                        moveContent(down ? mRefreshDist : -mRefreshDist);
                        if (mListener != null) {
                            if (down)
                                mListener.onRefresh(this);
                            else
                                mListener.onLoadMore(this);
                        }
                    } else {
                        refreshComplete();
                    }
                    // The release is consumed here, since the children already had their cancel.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Translation moves drawing and touch mapping but not layout, so an offset of 0 puts each
     * child back where layout placed it.
     */
    private void moveContent(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setTranslationY(offset);
    }

    /**
     * Depth-first over the view tree, returning the first list found in child order.
     */
    private static MyPullableExpandableListView findPullable(View v) {
        if (v instanceof MyPullableExpandableListView)
            return (MyPullableExpandableListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                MyPullableExpandableListView found = findPullable(g.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
