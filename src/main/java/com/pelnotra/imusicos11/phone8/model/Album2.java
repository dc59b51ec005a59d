package com.pelnotra.imusicos11.phone8.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Album2 implements Serializable {
    private String title;
    private String artist;
    private ArrayList<Song> tracks;

    public Album2(String title, String artist, ArrayList<Song> tracks) {
        this.title = title;
        this.artist = artist;
        // The list is kept as passed, not copied, so later changes made by the caller show here.
        this.tracks = tracks;
    }

    public ArrayList<Song> getTracks() {
        return tracks;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }
}
