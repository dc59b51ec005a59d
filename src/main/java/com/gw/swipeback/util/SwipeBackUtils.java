/*
 * Supports a swipe-back gesture. It finds a visible scrollable view inside a layout and checks
 * whether that view can still scroll in a direction at the touch point. It also slides the
 * previous fragment's view, taken from FragmentTracker, sideways as the swipe moves, and puts it
 * back afterwards.
 */
package com.gw.swipeback.util;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class SwipeBackUtils {

    /**
     * Searches the children depth-first, not parent itself. Each child is tested before its own
     * subtree, and an INVISIBLE or GONE child is skipped together with everything under it.
     * Returns the first match in child order, or null when there is none.
     */
    public static View findScrollableChild(ViewGroup parent) {
        for (int i=0; i<parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollable(child)) {
                    return child;
                }
                if (child instanceof ViewGroup) {
                    View descendant = findScrollableChild((ViewGroup) child);
                    if (descendant != null) {
                        return descendant;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Moves the previous fragment's view back to offset 0. Does nothing when there is no previous
     * fragment or it has no view.
     */
    public static void resetTranslation() {
        Fragment fragment = FragmentTracker.getInstance().getPreviousFragment();
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                ViewCompat.setTranslationX(view, 0f);
            }
        }
    }

    // Shifts the page underneath by up to a third of its width while swiping
    public static void translatePage(float translationFactor) {
        Fragment fragment = FragmentTracker.getInstance().getPreviousFragment();
        if (fragment != null && ! fragment.isRemoving()) {
            View view = fragment.getView();
            if (view != null && view.getWidth() != View.NO_ID) {
                // Example: with width 900 and factor 0.25 the offset is -900 / 3 * 0.75 = -225.
                // Factor 0 gives -300 and factor 1 gives 0.
                ViewCompat.setTranslationX(view, - view.getWidth() / 3f * (1-translationFactor));
            }
        }
    }

    public static boolean isScrollable(View view) {
        return view instanceof ScrollView ||
                view instanceof HorizontalScrollView ||
                view instanceof NestedScrollView ||
                view instanceof AbsListView ||
                view instanceof RecyclerView ||
                view instanceof ViewPager ||
                view instanceof WebView;
    }

    /**
     * x and y must be in the same global coordinates that getGlobalVisibleRect fills. They are
     * truncated to int, so 10.9 is tested as 10.
     */
    public static boolean isTouchInside(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int)x, (int)y);
    }
    
    /**
     * Direction -1 asks whether the content can still move toward its start. When rootView is null
     * or the touch falls outside it, defaultValue is returned and the view is not asked. The three
     * methods below follow the same pattern.
     */
    public static boolean canScrollLeft(View rootView, float x, float y, boolean defaultValue) {
        return rootView == null || ! isTouchInside(rootView, x, y) ? defaultValue : ViewCompat.canScrollHorizontally(rootView, -1);
    }

    public static boolean canScrollRight(View rootView, float x, float y, boolean defaultValue) {
        return rootView == null || ! isTouchInside(rootView, x, y) ? defaultValue : ViewCompat.canScrollHorizontally(rootView, 1);
    }

    public static boolean canScrollUp(View rootView, float x, float y, boolean defaultValue) {
        return rootView == null || ! isTouchInside(rootView, x, y) ? defaultValue : ViewCompat.canScrollVertically(rootView, -1);
    }

    public static boolean canScrollDown(View rootView, float x, float y, boolean defaultValue) {
        return rootView == null || ! isTouchInside(rootView, x, y) ? defaultValue : ViewCompat.canScrollVertically(rootView, 1);
    }
}
