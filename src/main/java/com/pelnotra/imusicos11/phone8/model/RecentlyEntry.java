/*
 * Pairs a display name with a Song; RecentlyPlayedStore treats two entries as the same when their
 * songs' ids are equal.
 */
package com.pelnotra.imusicos11.phone8.model;

public class RecentlyEntry {
    private String name;
    private Song item;

    public RecentlyEntry(String name, Song item) {
        this.name = name;
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public Song getItem() {
        return item;
    }
}
