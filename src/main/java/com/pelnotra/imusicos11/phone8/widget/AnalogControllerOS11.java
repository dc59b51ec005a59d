/*
 * Draws a rotary knob and turns drags around its center into a stepped value. Positions are 24
 * sectors of 15 degrees counted clockwise from straight down; sectors 3 to 21 carry dots, and
 * progress holds the current sector in that range. onTouchEvent maps the finger's angle to a
 * sector and moves progress by the change in sector. invalidate then makes onDraw light the dots
 * up to progress and point the hand at it. The public value is progress minus 2, so 1 to 19, and
 * is reported to the listener at the start of each touch event.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

public class AnalogControllerOS11 extends View {
    float centerX;
    float centerY;
    public Paint handPaint;
    String label;
    Paint labelPaint;
    int labelColor;
    OnProgressChangedListener listener;
    int progressColor;
    public Paint progressPaint;
    /**
     * Value in sectors, kept within 3 to 21 by the touch code. The default 3 is public value 1.
     */
    float progress = 3;
    int lineColor;
    Paint trackPaint;
    String valueText;
    /**
     * Sector index, 0 to 23, of the previous touch event; the difference from the current sector
     * becomes the step.
     */
    float lastSector;
    float currentSector;

    public AnalogControllerOS11(Context context) {
        super(context);
        initPaints();
    }

    public AnalogControllerOS11(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();

    }

    public AnalogControllerOS11(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Runs in every constructor before any setter can be called. labelColor and progressColor are
     * therefore still 0 here, so the label, dots and hand use that fully transparent color until
     * setColorLabel and setProgressColor run. Text size and hand width scale with
     * MainOS11Activity.screenHeightScale.
     */
    void initPaints() {
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(33 * MainOS11Activity.screenHeightScale);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#222222"));
        trackPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        handPaint = new Paint();
        handPaint.setAntiAlias(true);
        handPaint.setColor(progressColor);
        handPaint.setStrokeWidth(7 * MainOS11Activity.screenHeightScale);
        valueText = "0.0";
        label = "Label";
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getProgress() {
        return (int) (progress - 2);
    }

    public int getProgressColor() {
        return progressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.centerX = canvas.getWidth() / 2;
        this.centerY = canvas.getHeight() / 2;
        // The dot ring sits at 0.906 of the half-size so that dots of radius r/15 stay inside the
        // view.
        int radius = (int) (0.90625f * ((float) Math.min(this.centerX, this.centerY)));
        // Grey dots run from progress to 21 and lit dots from 3 to progress. The dot at progress
        // is drawn by both loops and ends up in the progress color, because that loop draws
        // second.
        float greyStart = Math.max(3, progress);
        float progressEnd = Math.min(progress, 21);
        // draw grey point
        for (int i = (int) greyStart; i < 22; i++) {
            float sector = (float) i / 24;
            // The angle 2π(1 - sector), with sine on x and cosine on y, puts sector 0 straight
            // below the center and moves clockwise on screen: sector 6 is left, 12 is top and 18
            // is right.
            float x = (float) (centerX + (radius * Math.sin(Math.PI * 2 * (1 - sector))));
            float y = (float) (centerY + (radius * Math.cos(Math.PI * 2 * (1 - sector))));
            trackPaint.setColor(Color.parseColor("#727272"));
            canvas.drawCircle(x, y, radius / 15f, trackPaint);
        }
        // draw progress points
        for (int i = 3; i <= progressEnd; i++) {
            float sector = (float) i / 24;
            float x = (float) (centerX + (radius * Math.sin(Math.PI * 2 * (1 - sector))));
            float y = (float) (centerY + (radius * Math.cos(Math.PI * 2 * (1 - sector))));
            canvas.drawCircle(x, y, radius / 15f, progressPaint);
        }
        // The hand spans 0.4 to 0.6 of the radius along the current sector. It is drawn after the
        // two filled discs (0.867 and 0.733 of the radius) so they do not cover it. The dots at
        // full radius lie outside both discs.
        float sector = progress / 24;
        float x3 = (float) (this.centerX + ((0.4f * radius) * Math.sin(Math.PI * 2 * (1 - sector))));
        float y3 = (float) (this.centerY + ((radius * 0.4f) * Math.cos(Math.PI * 2 * (1 - sector))));
        float x4 = (float) (this.centerX + ((radius * 0.6f) * Math.sin(Math.PI * 2 * (1 - sector))));
        float y4 = (float) (this.centerY + ((radius * 0.6f) * Math.cos(Math.PI * 2 * (1 - sector))));
        trackPaint.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(this.centerX, this.centerY, radius * 0.8666667f, this.trackPaint);
        trackPaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(this.centerX, this.centerY, radius * 0.73333335f, this.trackPaint);

        canvas.drawText(label, centerX, (float) (centerY + radius * 1.1), labelPaint);
        canvas.drawLine(x3, y3, x4, y4, handPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called before the switch, so it reports the value as it was before this event moved it.
        listener.onProgressChanged((int) (progress - 2));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                float cx = x - centerX;
                float cy = y - centerY;
                // atan2 on screen coordinates grows clockwise from the right. Subtracting 90 and
                // wrapping negatives makes 0 degrees straight down, as in the drawing, and
                // dividing by 15 gives sectors 0 to 23. For example, a touch straight left of
                // center gives 180 - 90 = 90 degrees, which is sector 6.
                lastSector = (float) (Math.atan2(cy, cx) * 180 / Math.PI);
                lastSector -= 90;
                if (lastSector < 0) {
                    lastSector += 360;
                }
                lastSector = (float) Math.floor(lastSector / 15);
                // Keeps scrolling parents from taking over the drag until ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x2 = event.getX();
                float y2 = event.getY();
                float cx2 = x2 - centerX;
                float cy2 = y2 - centerY;
                currentSector = (float) (Math.atan2(cy2, cx2) * 180 / Math.PI);
                currentSector -= 90;


                if (currentSector < 0) {
                    currentSector += 360;
                }

                // sector index 0..23, with wrap-around between sector 23 and sector 0
                currentSector = (float) Math.floor(currentSector / 15);
                // Crossing between sectors 23 and 0 at the bottom counts as one step instead of a
                // jump of 23.
                if (currentSector == 0 && lastSector == 23) {
                    progress += 1;
                    if (progress > 21) {
                        progress = 21;
                    }
                    lastSector = currentSector;
                } else if (currentSector == 23 && lastSector == 0) {
                    progress -= 1;
                    if (progress < 3) {
                        progress = 3;
                    }
                    lastSector = currentSector;
                } else {
                    // Otherwise progress moves by the sector difference and is clamped. For
                    // example, progress 10 with last sector 8 and current sector 11 gives 13, and
                    // a result of 25 stops at 21.
                    progress += (currentSector - lastSector);
                    if (progress > 21) {
                        progress = 21;
                    }
                    if (progress < 3) {
                        progress = 3;
                    }
                    lastSector = currentSector;
                }

                valueText = String.valueOf(progress);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    public void setColorLabel(int color) {
        this.labelColor = color;
        this.labelPaint.setColor(color);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.listener = onProgressChangedListener;
    }

    /**
     * Stores the public value plus 2, so 1 becomes sector 3. The knob shows it at its next redraw.
     */
    public void setProgress(int progress) {
        this.progress = progress + 2;
    }

    /**
     * The hand and the lit dots share this color.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        this.progressPaint.setColor(color);
        this.handPaint.setColor(color);

        invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
