/*
 * A vertical A-to-Z index strip. onDraw spaces the 27 entries of LETTERS evenly down the view and
 * enlarges the selected one. dispatchTouchEvent maps the finger's y position to an entry, stores
 * it as the selection and tells the listener. Selection is -1 when nothing is touched, and lifting
 * the finger clears it and hides the optional overlay TextView.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;

public class SideBar extends View {
    /**
     * Public and mutable. Both the drawing and the touch mapping divide by its length, so changing
     * it changes the strip.
     */
    public static String[] LETTERS =
            new String[]{
                    "A", "B", "C", "D", "E", "F", "G",
                    "H", "I", "J", "K", "L", "M", "N",
                    "O", "P", "Q", "R", "S", "T",
                    "U", "V", "W", "X", "Y", "Z", "#"
            };
    private Paint paint = new Paint();
    private OnTouchingLetterChangedListener touchListener;
    /**
     * Index into LETTERS of the entry under the finger, or -1 when there is none.
     */
    private int selectedIndex = -1;
    private TextView overlayText;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SideBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(
                context, attributeSet, defStyleAttr);
    }

    public int convertDimension(int value) {
        // COMPLEX_UNIT_PX passes the value through unchanged as pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, getResources().getDisplayMetrics());
    }

    /**
     * Handling touches here rather than in onTouchEvent, and always returning true, means this
     * view keeps the whole gesture to itself.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        int oldIndex = this.selectedIndex;
        OnTouchingLetterChangedListener listener = this.touchListener;
        // The finger position is scaled to an entry by its share of the height, then truncated.
        // For example, y = 100 on a strip 540 px tall gives 100 / 540 * 27 = 5, which is "F".
        // Points past the bottom give 27 or more and are ignored below.
        int newIndex = (int) ((y / getHeight()) * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Releasing clears the highlight and hides the overlay.
                this.selectedIndex = -1;
                invalidate();
                if (this.overlayText != null) {
                    this.overlayText.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the entry changes and is in range, so a finger
                // resting on one letter reports it once.
                if (oldIndex != newIndex && newIndex >= 0 && newIndex < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[newIndex]);
                    }
                    this.selectedIndex = newIndex;
                    invalidate();
                }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division gives each entry the same whole-pixel slot and leaves any remainder
        // empty at the bottom.
        int itemHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // paint.reset at the end of each pass wipes every setting, so color, size and font are
            // set again for each letter. This also keeps the selected letter's bold and larger
            // size from carrying over to the next one.
            paint.setColor(ThemeColors.getInstance().getSecondaryTextColor());
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(convertDimension((int) getResources().getDimension(R.dimen._10ssp)));
            paint.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
            if (i == this.selectedIndex) {

                paint.setFakeBoldText(true);
                paint.setTextSize(convertDimension((int) getResources().getDimension(R.dimen._16ssp)));
            }
            float xPos = (width / 2) - (paint.measureText(LETTERS[i]) / 2.0f);
            // The baseline is at the bottom of the slot, so entry i sits between itemHeight * i
            // and itemHeight * (i + 1). Each letter is centered horizontally by its measured
            // width.
            canvas.drawText(LETTERS[i], xPos, (itemHeight * i) + itemHeight, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchListener = listener;
    }

    public void setTextView(TextView textView) {
        this.overlayText = textView;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String str);
    }
}
