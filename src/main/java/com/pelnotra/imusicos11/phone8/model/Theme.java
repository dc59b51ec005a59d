/*
 * Has no constructor or setters: Gson fills the fields by reflection, and each getter returns its
 * string as read, so a key missing from the file leaves that field null. Nothing here parses or
 * checks the colors.
 */
package com.pelnotra.imusicos11.phone8.model;

/**
 * A color theme read by Gson from assets/themes/<name>/music_theme.json. Colors are "#RRGGBB".
 */
public class Theme {
    private String name;
    private String background;
    private String text;
    private String secondaryText;
    private String accent;
    private String highlight;
    private String divider;
    private String icon;

    public String getName() {
        return name;
    }

    public String getBackground() {
        return background;
    }

    public String getText() {
        return text;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getAccent() {
        return accent;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getDivider() {
        return divider;
    }

    public String getIcon() {
        return icon;
    }
}
