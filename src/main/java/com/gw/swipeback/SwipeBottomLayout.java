package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwipeBackLayout whose child is dragged away upwards, from the bottom edge.
 */
public class SwipeBottomLayout extends SwipeBackLayout {

    public SwipeBottomLayout(Context context) {
        this(context, null);
    }

    public SwipeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDirectionMode(FROM_BOTTOM);
    }
}
