/*
 * Singleton keeping recently played entries in memory and, as one JSON list, in a private prefs
 * file. addEntry trims the list, removes any entry for the same song id, appends the new one so
 * the newest is last, and saves at once; loadEntries replaces the in-memory list with the saved
 * one.
 */
package com.pelnotra.imusicos11.phone8.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentlyPlayedStore {
    public static RecentlyPlayedStore instance;
    private ArrayList<RecentlyEntry> items = new ArrayList<>();
    private SharedPreferences prefs;

    public static RecentlyPlayedStore getInstance() {
        if (instance == null) {
            instance = new RecentlyPlayedStore();
        }
        return instance;
    }

    public void addEntry(RecentlyEntry entry) {
        // Trimming runs before the duplicate check and drops the oldest entry, so the list tops
        // out at 11: with 11 entries one is dropped to make 10, then the new one makes 11 again,
        // or 10 if it replaced a duplicate.
        if (items.size() > 10) {
            items.remove(0);
        }
        for (int i = 0; i < items.size(); i++) {
            // Only the first entry with the same song id is removed, so a replayed song moves to
            // the end rather than appearing twice.
            if (entry.getItem().getId().equals(items.get(i).getItem().getId())) {
                items.remove(i);
                break;
            }
        }
        items.add(entry);
        String json = new Gson().toJson(this.getItems());
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();

    }

    public ArrayList<RecentlyEntry> getItems() {
        return items;
    }

    // Writes the current entries to storage; the list itself is left as it is
    public void clearEntries() {
        String json = new Gson().toJson(this.getItems());
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    public ArrayList<RecentlyEntry> loadEntries() {
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        // A missing or empty saved string returns null and leaves the in-memory list as it was.
        if (prefs.getString("KEY_JSON_RECENTLY", null) == null || prefs.getString("KEY_JSON_RECENTLY", null).equals("")) {
            return null;
        }
        String json = prefs.getString("KEY_JSON_RECENTLY", null);
        Type type = new TypeToken<ArrayList<RecentlyEntry>>() {
        }.getType();
        Gson gson = new Gson();
        items = gson.fromJson(json, type);
        return items;
    }
}
