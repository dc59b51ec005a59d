// Stand-in for the BottomBar library (not served by any registry): a horizontal bar whose tabs
// are its child views as the layout declares them; a tap selects a tab and reports its id.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private static final int INACTIVE_COLOR = 0xFF8E8E93;

    private int activeColor = 0xFF007AFF;
    private Typeface titleTypeface;
    private int selectedIndex = -1;
    private OnTabSelectListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Every child added (by the inflater or by code) becomes a tab. */
    @Override
    public void addView(final View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(indexOfChild(v), true);
            }
        });
        if (titleTypeface != null && child instanceof TextView) {
            ((TextView) child).setTypeface(titleTypeface);
        }
        applyColors();
    }

    /** Selects the current tab (the first one if none yet) and reports it at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) {
            selectTab(selectedIndex < 0 ? 0 : selectedIndex, false);
            if (listener != null) listener.onTabSelected(getChildAt(selectedIndex).getId());
        }
    }

    public void setTabTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        applyColors();
    }

    public void setBackgroundBottomBarColor(int color) {
        setBackgroundColor(color);
    }

    /** A tap on the tab already selected changes nothing and reports nothing. */
    private void selectTab(int index, boolean notify) {
        if (index < 0 || index == selectedIndex) return;
        selectedIndex = index;
        applyColors();
        if (notify && listener != null) listener.onTabSelected(getChildAt(index).getId());
    }

    private void applyColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == selectedIndex);
            if (child instanceof TextView) {
                int color = i == selectedIndex ? activeColor : INACTIVE_COLOR;
                TextView title = (TextView) child;
                title.setTextColor(color);
                for (Drawable icon : title.getCompoundDrawables()) {
                    if (icon != null) icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
