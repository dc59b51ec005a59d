/*
 * Gson model wrapping one artist name, set by the constructor and serialized under "artist".
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class ArtistQuery {

    @SerializedName("artist")
    public String artist;

    public ArtistQuery(String arsitName) {
        this.artist = arsitName;
    }
}
