package com.pelnotra.imusicos11.phone8.model;

/**
 * The three result lists of one search: songs, albums and artists.
 */
public class SearchResult<S, A, R> {
    public final S songs;
    public final A albums;
    public final R artists;

    public SearchResult(S songs, A albums, R artists) {
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
    }
}
