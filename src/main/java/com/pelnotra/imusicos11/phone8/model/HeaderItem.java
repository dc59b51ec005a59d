package com.pelnotra.imusicos11.phone8.model;

/**
 * A section header row: its text, its text size in pixels and whether its divider shows.
 */
public class HeaderItem {
    private String text;
    private float textSize;
    private boolean visible;

    public HeaderItem(String text, float textSize, boolean visible) {
        this.text = text;
        this.textSize = textSize;
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isVisible() {
        return visible;
    }
}
