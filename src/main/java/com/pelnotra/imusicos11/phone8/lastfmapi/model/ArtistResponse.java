/*
 * Gson model for an artist lookup's top level, whose "artist" object becomes ArtistInfo.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class ArtistResponse {

    @SerializedName("artist")
    public ArtistInfo artist;

}
