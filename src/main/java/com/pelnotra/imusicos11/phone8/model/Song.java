/*
 * Holds one track as built by the constructor: ids, artwork path, title, artist, album, file path,
 * duration and a selected flag. Selected is the one field that can change after construction,
 * through setSelected; the rest are fixed.
 */
package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;

public class Song implements Serializable {
    private int id;
    private int albumId;
    private String albumArtPath;
    private String title;
    private String artist;
    private String filePath;
    private int artistId;
    private String album;
    private boolean selected;
    private long duration;

    public Song(int id, int albumId, String albumArtPath, String title, String artist, String filePath
            , int artistId, String album, boolean selected, long duration) {
        this.id = id;
        this.albumId = albumId;
        this.albumArtPath = albumArtPath;
        this.title = title;
        this.artist = artist;
        this.filePath = filePath;
        this.artistId = artistId;
        this.album = album;
        this.selected = selected;
        this.duration = duration;
    }

    /**
     * The int id comes back boxed as Integer; compare two results with equals, since == compares
     * references outside the small cached range.
     */
    public Integer getId() {
        return id;
    }

    public String getAlbumArtPath() {
        return albumArtPath;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAlbum() {
        return album;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
