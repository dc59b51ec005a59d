/*
 * Holds one active Theme and turns its color strings into Android color ints for views, text,
 * icons and backgrounds. A caller stores a Theme with setPalette on the shared instance from
 * getInstance. Each getter then parses its string again on every call, so a later setPalette shows
 * up on the next read. The apply and tint helpers only read those getters and push the result onto
 * the view passed in.
 */
package com.pelnotra.imusicos11.phone8.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;

public class ThemeColors {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ThemeColors instance;
    /**
     * Stays null until setPalette runs; before that, getThemeName and every color getter throw
     * NullPointerException.
     */
    private Theme palette;

    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    public void setPalette(Theme palette) {
        this.palette = palette;
    }

    public String getThemeName() {
        return palette.getName();
    }

    public int getBackgroundColor() {
        return parseColor(palette.getBackground());
    }

    public int getTextColor() {
        return parseColor(palette.getText());
    }

    public int getSecondaryTextColor() {
        return parseColor(palette.getSecondaryText());
    }

    public int getAccentColor() {
        return parseColor(palette.getAccent());
    }

    public int getHighlightColor() {
        return parseColor(palette.getHighlight());
    }

    public int getDividerColor() {
        return parseColor(palette.getDivider());
    }

    public int getIconColor() {
        return parseColor(palette.getIcon());
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name, and throws
     * IllegalArgumentException for anything else, so a bad theme string fails in the getter that
     * reads it.
     */
    private int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    /**
     * A throwaway ImageView on the application context loads the resource and carries the color
     * filter, and its drawable is returned; ImageUtils.setTintedImage uses the same steps.
     */
    public Drawable createTintedDrawable(int drawableResId, int color) {
        ImageView iv = new ImageView(AppController.getAppContext());
        iv.setImageResource(drawableResId);
        iv.setColorFilter(color);
        return iv.getDrawable();
    }

    public void applyBackgroundColor(android.view.View view) {
        view.setBackgroundColor(getBackgroundColor());
    }

    public void applyTextColor(android.widget.TextView textView) {
        textView.setTextColor(getTextColor());
    }

    public void applySecondaryTextColor(android.widget.TextView textView) {
        textView.setTextColor(getSecondaryTextColor());
    }

    public void applyAccentBackground(android.view.View view) {
        view.setBackgroundColor(getAccentColor());
    }

    public void applyAltBackground(android.view.View view) {
        view.setBackgroundColor(getHighlightColor());
    }

    public void tintImage(android.widget.ImageView imageView, int drawableResId) {
        ImageUtils.setTintedImage(imageView, drawableResId, getIconColor());
    }

    /**
     * Tints with the secondary text color; getAccentColor is not read here.
     */
    public void tintImageAccent(android.widget.ImageView imageView, int drawableResId) {
        ImageUtils.setTintedImage(imageView, drawableResId, getSecondaryTextColor());
    }

    public void applyTintedBackground(android.view.View view, int drawableResId, int color) {
        view.setBackground(createTintedDrawable(drawableResId, color));
    }
}
