/*
 * Holds one album as set once in the constructor: id, name, artist name, artwork string and song
 * count, read back through getters with no setters. Being Serializable with only primitive and
 * string fields, a whole instance can be put into a Bundle or Intent extra.
 */
package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;

public class Album implements Serializable {
    private int id;
    private String albumName;
    private String artistName;
    private String artwork;
    private int songCount;

    public Album(int id, String albumName, String artistName, String artwork, int songCount) {
        this.id = id;
        this.albumName = albumName;
        this.artistName = artistName;
        this.artwork = artwork;
        this.songCount = songCount;
    }

    public int getId() {
        return id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtwork() {
        return artwork;
    }

    public int getSongCount() {
        return songCount;
    }
}
