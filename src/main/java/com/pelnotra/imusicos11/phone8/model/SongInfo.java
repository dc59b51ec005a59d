/*
 * Read-only record of one song's metadata: title, path, artist, album and genre text, a float
 * rating, an image path, a duration kept as text, and favorite and downloaded flags. All ten
 * values are set once by the constructor, and there are no setters.
 */
package com.pelnotra.imusicos11.phone8.model;

public class SongInfo {

    private String title;
    private String path;
    private String artist;
    private String album;
    private String genre;
    private float rating;
    private String imagePath;
    private String duration;
    private boolean favorite;
    private boolean downloaded;

    /**
     * Arguments come in field order with the two booleans last; swapping two String arguments
     * still compiles but stores each value in the other field.
     */
    public SongInfo(String title, String path, String artist, String album, String genre
            , float rating, String imagePath, String duration, boolean favorite
            , boolean downloaded) {
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.album = album;
        this.genre = genre;
        this.rating = rating;
        this.imagePath = imagePath;
        this.duration = duration;
        this.favorite = favorite;
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public float getRating() {
        return rating;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getGenre() {
        return genre;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }
}
