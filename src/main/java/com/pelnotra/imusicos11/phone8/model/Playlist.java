/*
 * Serializable playlist value with a key, a display name, a song list and a cover string; only the
 * name can change after construction.
 */
package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    private String key;
    private String name;
    private ArrayList<Song> tracks;
    private String cover;

    public Playlist(String key, String name, ArrayList<Song> tracks, String cover) {
        this.key = key;
        this.name = name;
        this.tracks = tracks;
        this.cover = cover;
    }

    /**
     * PlaylistStore compares its key arguments against this value, not against getKey().
     */
    public String getCover() {
        return cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    /**
     * The live list is returned, so PlaylistStore.addTrackToPlaylist adds songs straight into it.
     */
    public ArrayList<Song> getTracks() {
        return tracks;
    }

    public String getName() {
        return name;
    }
}
