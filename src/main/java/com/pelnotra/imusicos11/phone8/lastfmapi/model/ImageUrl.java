/*
 * Gson model holding one image's URL, read from the JSON key "#text".
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class ImageUrl {

    @SerializedName("#text")
    public String text;
}
