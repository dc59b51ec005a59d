/*
 * Gson model for an artist, keeping only the JSON "image" array as ImageUrl entries.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class ArtistInfo {
    @SerializedName("image")
    public List<ImageUrl> images;
}
