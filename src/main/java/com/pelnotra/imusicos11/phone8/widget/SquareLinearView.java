/*
 * A LinearLayout that measures its children against the width in both directions. It then reports
 * a square sized by the smaller of the parent's width and height limits.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearView extends LinearLayout {
    public SquareLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec lays the children out as if the box were as
        // tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // For example, 300 wide and 500 tall gives 300 by 300, and 400 wide and 250 tall gives 250
        // by 250.
        int d = w <= h ? w : h;
        setMeasuredDimension(d, d);
    }
}
