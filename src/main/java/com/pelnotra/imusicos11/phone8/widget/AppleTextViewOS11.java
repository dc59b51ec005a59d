/*
 * A TextView that replaces its typeface with one of four bundled fonts, chosen from the
 * android:textStyle value in its XML attributes and loaded through FontCache.
 */
package com.pelnotra.imusicos11.phone8.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelnotra.imusicos11.phone8.font.cache.FontCache;

public class AppleTextViewOS11 extends AppCompatTextView {
    public AppleTextViewOS11(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTextStyle(context, attrs);
    }

    public AppleTextViewOS11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextStyle(context, attrs);
    }

    /**
     * The style is the raw textStyle flag set. 1 (bold) gives the bold font, 2 (italic) the light
     * one, 3 (bold|italic) the semibold one, and 0 or any other value the medium font.
     */
    private Typeface selectTypeface(Context context, int style) {
        Typeface typeface;
        switch (style) {
            case 1:
                typeface = FontCache.loadTypeface(context, "ios_bold.otf");
                break;
            case 2:
                typeface = FontCache.loadTypeface(context, "ios_11_light.ttf");
                break;
            case 3:
                typeface = FontCache.loadTypeface(context, "ios_semi_bold.otf");
                break;
            default:
                typeface = FontCache.loadTypeface(context, "ios_11_medium.ttf");
                break;
        }
        return typeface;
    }

    private void applyTextStyle(Context context, AttributeSet attrs) {

        // Reads the attribute straight from the AttributeSet, so only a literal value in the XML
        // counts and a missing attribute falls back to 0. Styles and themes are not consulted.
        setTypeface(selectTypeface(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)));
    }
}
