/*
 * An image view that always measures as a square whose side is the width it was given.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for AT_MOST or EXACTLY and 0 for UNSPECIFIED, so
        // an unconstrained width yields a 0 by 0 view.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The parent's height spec is dropped, and the width is used for both sides.
        heightMeasureSpec = widthMeasureSpec;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
