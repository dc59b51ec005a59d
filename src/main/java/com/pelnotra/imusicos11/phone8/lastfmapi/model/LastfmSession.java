/*
 * Holds a Last.fm session name and key in a lazily built process-wide singleton whose values are
 * read from the private "Lastfm" SharedPreferences.
 */
package com.pelnotra.imusicos11.phone8.lastfmapi.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LastfmSession {

    private static LastfmSession instance;

    @SerializedName("name")
    public String name;
    @SerializedName("key")
    public String key;


    public static LastfmSession getInstance(Context context) {
        // After the first call the cached instance is returned and the context is ignored, so
        // later writes to those preferences are not reflected here.
        if (null != instance) {
            return instance;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Lastfm", Context.MODE_PRIVATE);
            instance = new LastfmSession();
            // A missing preference leaves the matching field null.
            instance.key = sharedPreferences.getString("key", null);
            instance.name = sharedPreferences.getString("name", null);
            return instance;
        }
    }
}
