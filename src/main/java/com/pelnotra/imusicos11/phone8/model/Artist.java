/*
 * Holds one artist as set in the constructor: id, name, artwork string, album count and song
 * count, with getters and no setters. Being Serializable with only primitive and string fields, a
 * whole instance can go into a Bundle or Intent extra.
 */
package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;

public class Artist implements Serializable {
    private int id;
    private String name;
    private String artwork;
    private int albumCount;
    private int songCount;

    public Artist(int id, String name, String artwork, int albumCount, int songCount) {
        this.id = id;
        this.name = name;
        this.artwork = artwork;
        this.albumCount = albumCount;
        this.songCount = songCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtwork() {
        return artwork;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }
}
