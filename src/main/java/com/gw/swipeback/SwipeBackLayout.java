/*
 * Lets one child be dragged off along a single axis with a ViewDragHelper. DragCallback clamps the
 * motion, turns the offset into swipeBackFraction and, on release, settles the child either fully
 * out or back to the padding origin. That fraction is shared state: dispatchDraw fades the mask
 * with it, onViewPositionChanged reports it and shifts the page beneath, and the idle callback
 * uses it to tell a finished swipe from a cancelled one. Touches pass through
 * onInterceptTouchEvent first, and the settle advances through computeScroll on each frame.
 */
package com.gw.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gw.swipeback.util.SwipeBackUtils;

/**
 * Holds one child that can be dragged away along the direction set by setDirectionMode. Released
 * past swipeBackFactor of its size (or flung that way) it slides out and the listener is told the
 * swipe finished; otherwise it slides back. The uncovered area is dimmed with the mask alpha.
 */
public class SwipeBackLayout extends ViewGroup {
    /**
     * The direction values are ViewDragHelper edge flags, so one value serves as the mode and goes
     * straight to setEdgeTrackingEnabled and isEdgeTouched.
     */
    public static final int FROM_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int FROM_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int FROM_TOP = ViewDragHelper.EDGE_TOP;
    public static final int FROM_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    public interface OnSwipeBackListener {
        /**
         * Called on each position change while dragging and while settling; swipeBackFraction runs
         * from 0 at rest to 1 when the child is a full width or height away.
         */
        void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor);

        /**
         * isEnd is true only when the child came to rest fully off, at fraction 1; a slide back
         * reports false.
         */
        void onViewSwipeFinished(View view, boolean isEnd);
    }

    private final ViewDragHelper dragHelper;
    private int directionMode = FROM_LEFT;
    /**
     * When true, a drag is captured only if it started on the edge tracked for directionMode.
     */
    private boolean swipeFromEdge = false;
    /**
     * Alpha of the black mask at rest, 0 to 255 as Color.argb takes it; it fades linearly to 0 as
     * the child leaves.
     */
    private int maskAlpha = 125;
    private float swipeBackFactor = 0.5f;
    private float swipeBackFraction;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used to tell the move direction and as the
     * point for the scroll checks.
     */
    private float downX;
    private float downY;
    private View innerScrollView;
    private OnSwipeBackListener swipeBackListener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(directionMode);
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
        dragHelper.setEdgeTrackingEnabled(directionMode);
    }

    public void setSwipeFromEdge(boolean swipeFromEdge) {
        this.swipeFromEdge = swipeFromEdge;
    }

    public void setMaskAlpha(int maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setSwipeBackFactor(float swipeBackFactor) {
        this.swipeBackFactor = swipeBackFactor;
    }

    public void setSwipeBackListener(OnSwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    /**
     * Only the first child is measured, laid out and dragged; further children are ignored.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean horizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        if (child != null) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // getDefaultSize takes the child's size only for an UNSPECIFIED spec; under AT_MOST or
        // EXACTLY the layout takes the spec's size.
        setMeasuredDimension(getDefaultSize(child == null ? 0 : child.getMeasuredWidth(), widthMeasureSpec),
                getDefaultSize(child == null ? 0 : child.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = content();
        // Layout is skipped while a drag or settle runs, so a relayout then cannot snap the child
        // back and zero the fraction.
        if (child != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            swipeBackFraction = 0;
            innerScrollView = child instanceof ViewGroup ? SwipeBackUtils.findScrollableChild((ViewGroup) child) : null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Example: maskAlpha 125 at fraction 0.4 gives 125 * 0.6 = 75; a fully swiped child gives
        // 0.
        int alpha = (int) (maskAlpha * (1 - swipeBackFraction));
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A scrollable child that can still scroll against the swipe keeps the gesture.
                float x = ev.getRawX();
                float y = ev.getRawY();
                if ((directionMode == FROM_LEFT && x > downX && SwipeBackUtils.canScrollLeft(innerScrollView, downX, downY, false))
                        || (directionMode == FROM_RIGHT && x < downX && SwipeBackUtils.canScrollRight(innerScrollView, downX, downY, false))
                        || (directionMode == FROM_TOP && y > downY && SwipeBackUtils.canScrollUp(innerScrollView, downX, downY, false))
                        || (directionMode == FROM_BOTTOM && y < downY && SwipeBackUtils.canScrollDown(innerScrollView, downX, downY, false))) {
                    return false;
                }
                break;
        }
        // The helper sees every event, DOWN included, so it knows the pointer when a later move
        // starts a drag.
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming here after DOWN, which
        // processTouchEvent needs.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step; while it returns true another frame is
        // requested, so this runs again.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content() && (!swipeFromEdge || dragHelper.isEdgeTouched(directionMode, pointerId));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Only the swipe axis gets a nonzero range, which the helper uses for its slop checks
            // and settle time.
            return horizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int start = getPaddingLeft();
            if (directionMode == FROM_LEFT) {
                // Example with paddingLeft 0 and width 1080: left -50 clamps to 0, left 1200 to
                // 1080.
                return Math.min(Math.max(left, start), start + getWidth());
            } else if (directionMode == FROM_RIGHT) {
                // Mirrored for FROM_RIGHT: the child may only move left, down to one width before
                // the start.
                return Math.min(Math.max(left, start - getWidth()), start);
            }
            return start;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int start = getPaddingTop();
            if (directionMode == FROM_TOP) {
                return Math.min(Math.max(top, start), start + getHeight());
            } else if (directionMode == FROM_BOTTOM) {
                return Math.min(Math.max(top, start - getHeight()), start);
            }
            return start;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Math.max(1, …) avoids dividing by zero before the layout has a size; example: left
            // 540 of width 1080 gives 0.5.
            swipeBackFraction = horizontal()
                    ? Math.abs(left - getPaddingLeft()) / (float) Math.max(1, getWidth())
                    : Math.abs(top - getPaddingTop()) / (float) Math.max(1, getHeight());
            if (directionMode == FROM_LEFT) {
                SwipeBackUtils.translatePage(swipeBackFraction);
            }
            invalidate();
            if (swipeBackListener != null) {
                swipeBackListener.onViewPositionChanged(changedView, swipeBackFraction, swipeBackFactor);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Signed so that positive means toward the swipe-away side; example: FROM_RIGHT with
            // xvel -2500 gives 2500.
            float velocity = directionMode == FROM_LEFT ? xvel : directionMode == FROM_RIGHT ? -xvel
                    : directionMode == FROM_TOP ? yvel : -yvel;
            // Velocity is in pixels per second; example: factor 0.5, fraction 0.3 and velocity
            // 2500 finish, while fraction 0.3 and velocity 800 slide back.
            boolean finish = swipeBackFraction >= swipeBackFactor || velocity > 2000;
            int left = getPaddingLeft();
            int top = getPaddingTop();
            if (finish) {
                switch (directionMode) {
                    case FROM_LEFT: left += getWidth(); break;
                    case FROM_RIGHT: left -= getWidth(); break;
                    case FROM_TOP: top += getHeight(); break;
                    default: top -= getHeight(); break;
                }
            }
            dragHelper.settleCapturedViewAt(left, top);
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                boolean isEnd = swipeBackFraction >= 1f;
                if (!isEnd) {
                    // Puts the page beneath back when the child did not leave.
                    SwipeBackUtils.resetTranslation();
                }
                if (swipeBackListener != null) {
                    swipeBackListener.onViewSwipeFinished(content(), isEnd);
                }
            }
        }
    }
}
