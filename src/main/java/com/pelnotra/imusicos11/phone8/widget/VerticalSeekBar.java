/*
 * A SeekBar shown upright, with its minimum at the bottom and its maximum at the top. Measuring
 * and size changes swap width and height so the superclass keeps working as a horizontal bar.
 * onDraw rotates the canvas to stand the bar up, and onTouchEvent converts the finger's y position
 * into progress.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Half-height, in dp, of the band around the thumb within which a press counts as grabbing it.
     */
    private static float touchMargin = 25.0f;
    private boolean dragging = false;

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    private boolean isTouchOnThumb(MotionEvent event) {
        float progress = getProgress();
        float density = getResources().getDisplayMetrics().density;
        float height = getHeight();
        float y = event.getY();
        float max = getMax();
        // Converts the touch y plus and minus the margin into progress units. For example, max
        // 100, height 400, density 2 and y = 100 give 37 and 12, so the press is on the thumb only
        // when progress is between 63 and 88.
        int tapTopY = (int) (((y + (density * touchMargin)) * max) / height);
        int tapBottomY = (int) (((y - (density * touchMargin)) * max) / height);
        if (progress < max - tapTopY || progress > max - tapBottomY) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height maps the bar's start to the bottom
        // edge and its end to the top. The bar's thickness maps to the view's width.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures a horizontal bar whose length comes from the height spec, and
        // swapping the result back makes the view tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it does not take the touch.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchOnThumb(event)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The top of the view gives max and the bottom gives 0. For example, max 100,
                // height 400 and y = 100 give 100 - 25 = 75.
                setProgress(getMax() - ((int) (getMax() * event.getY() / getHeight())));
                // Going through onSizeChanged, which swaps the sizes, makes the superclass lay out
                // its thumb and track again for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (this.dragging) {
                    setProgress(getMax() - ((int) (getMax() * event.getY() / getHeight())));
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
