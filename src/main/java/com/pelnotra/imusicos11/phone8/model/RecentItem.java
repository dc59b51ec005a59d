/*
 * Holds the key of one recent item, set once at construction.
 */
package com.pelnotra.imusicos11.phone8.model;

public class RecentItem {
    private String key;

    public RecentItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
