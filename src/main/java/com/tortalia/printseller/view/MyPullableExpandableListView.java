package com.tortalia.printseller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that tells its MyPullToRefreshLayout whether a drag may pull it: down when
 * its first row shows at the top, up when its last row shows at the bottom. An empty list can be
 * pulled both ways.
 */
public class MyPullableExpandableListView extends ExpandableListView {

    public MyPullableExpandableListView(Context context) {
        super(context);
    }

    public MyPullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        if (getCount() == 0 || getChildCount() == 0)
            return true;
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first.getTop() >= getPaddingTop();
    }

    public boolean canPullUp() {
        if (getCount() == 0 || getChildCount() == 0)
            return true;
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1 && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
