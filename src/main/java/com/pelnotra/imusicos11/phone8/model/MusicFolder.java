/*
 * Groups a folder's title, path and songs into one Serializable value; serializing it also needs
 * Song to be serializable.
 */
package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicFolder implements Serializable {
    private String title;
    private String path;
    private ArrayList<Song> tracks;

    public MusicFolder(String title, String path, ArrayList<Song> tracks) {
        this.title = title;
        this.path = path;
        this.tracks = tracks;
    }

    /**
     * Returns the list passed in, not a copy, so edits made by callers change this folder.
     */
    public ArrayList<Song> getTracks() {
        return tracks;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
