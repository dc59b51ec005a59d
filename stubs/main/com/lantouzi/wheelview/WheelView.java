// Stand-in for the lantouzi WheelView library (not served by any registry): a horizontal wheel of
// string items; dragging or tapping selects one, drawn highlighted in the centre.
package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int SELECTED_COLOR = 0xFFFF3B30;
    private static final int ITEM_COLOR = 0xFF8E8E93;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemWidth;
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    private float downX;
    private float dragOffset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = dp(56);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.items.size() - 1));
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) dp(64), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(SELECTED_COLOR);
        canvas.drawRect(center - dp(1), 0, center + dp(1), dp(8), paint);
        for (int i = 0; i < items.size(); i++) {
            float x = center + (i - selectedPosition) * itemWidth - dragOffset;
            if (x < -itemWidth || x > getWidth() + itemWidth) continue;
            float distance = Math.min(1f, Math.abs(x - center) / center);
            boolean selected = i == selectedPosition && !dragging;
            paint.setColor(selected ? SELECTED_COLOR : ITEM_COLOR);
            paint.setAlpha(selected ? 255 : (int) (255 * (1f - 0.7f * distance)));
            paint.setFakeBoldText(selected);
            canvas.drawText(items.get(i), x, baseline, paint);
        }
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragOffset = 0;
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = downX - event.getX();
                dragging = dragging || Math.abs(dragOffset) > touchSlop;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float steps = dragging ? dragOffset / itemWidth : (event.getX() - getWidth() / 2f) / itemWidth;
                select(selectedPosition + Math.round(steps));
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(selectedPosition);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        dragOffset = 0;
        dragging = false;
        invalidate();
    }
}
