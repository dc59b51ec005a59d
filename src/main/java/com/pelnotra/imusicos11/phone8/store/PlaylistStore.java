/*
 * Process-wide singleton that keeps the app's playlists in memory, exposes the default shared
 * preferences, and saves or restores the playlist list as JSON. Lookup and edit methods scan the
 * list and act on the first playlist whose cover string equals the given key. Edits stay in memory
 * until savePlaylists writes the whole list. loadPlaylists replaces the in-memory list with the
 * saved one, so calling it after unsaved edits discards them.
 */
package com.pelnotra.imusicos11.phone8.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlaylistStore {
    private static PlaylistStore instance;
    private ConnectivityManager connectivityManager = null;
    private ArrayList<Playlist> playlists = new ArrayList<>();
    public SharedPreferences preferences;
    private SharedPreferences playlistPrefs;

    /**
     * Only the context passed on the first getInstance call is used; contexts passed on later
     * calls are ignored.
     */
    private PlaylistStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PlaylistStore getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistStore(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Playlist getPlaylist(String key) {
        Playlist playlist = null;
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getCover().equals(key)) {
                playlist = playlists.get(i);
                break;
            }
        }
        return playlist;
    }

    /**
     * With no match the song is not added, and "No name" is returned instead of a playlist name.
     */
    public String addTrackToPlaylist(Song song, String key) {
        String name = "No name";
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getCover().equals(key)) {
                playlists.get(i).getTracks().add(song);
                name = playlists.get(i).getName();
                break;
            }
        }
        return name;
    }

    /**
     * Appends without checking for an existing key; with duplicates, the key-based methods only
     * ever reach the earlier one.
     */
    public void addPlaylist(Playlist playlist) {
        playlists.add(playlist);
    }

    /**
     * If no playlist matches, p is dropped rather than added.
     */
    public void replacePlaylist(Playlist p, String key) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getCover().equals(key)) {
                playlists.set(i, p);
                break;
            }
        }
    }

    public void renamePlaylist(String key, String playlistName) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getCover().equals(key)) {
                playlists.get(i).setName(playlistName);
                break;
            }
        }
    }

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public void removePlaylist(String key) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getCover().equals(key)) {
                playlists.remove(i);
                break;
            }
        }
    }

    /**
     * Decides from two preferences and the network. Image loading off gives false; on with mobile
     * allowed gives true; otherwise only an active Wi-Fi network gives true, and no active network
     * gives false.
     */
    public boolean isImageLoadingAllowed(Context context) {
        boolean b_artist_image = getPreferences().getBoolean("artist_album_image", true);
        if (b_artist_image) {
            if (!getPreferences().getBoolean("artist_album_image_mobile", false)) {
                // The manager is fetched on the first call that needs it and cached for later
                // calls.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * apply() writes asynchronously; the prefs file comes from the application context, not from
     * the context given to getInstance.
     */
    public void savePlaylists() {
        String json = new Gson().toJson(this.getPlaylists());
        playlistPrefs = AppController.getAppContext().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = playlistPrefs.edit();
        editor.putString("json_data_playlist", json);
        editor.apply();
    }

    public ArrayList<Playlist> loadPlaylists() {
        Gson gson;
        playlistPrefs = AppController.getAppContext().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        // A missing or empty saved string returns null and leaves the in-memory list as it was.
        if (playlistPrefs.getString("json_data_playlist", null) == null || playlistPrefs.getString("json_data_playlist", null).equals("")) {
            return null;
        }
        String json = playlistPrefs.getString("json_data_playlist", null);
        Type type = new TypeToken<ArrayList<Playlist>>() {
        }.getType();
        gson = new Gson();
        playlists = gson.fromJson(json, type);
        return playlists;
    }
}
