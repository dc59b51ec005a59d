package com.pelnotra.imusicos11.phone8.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.model.RecentItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentItemStore {
    public static RecentItemStore instance;
    private ArrayList<RecentItem> items = new ArrayList<>();
    private SharedPreferences prefs;

    public static RecentItemStore getInstance() {
        if (instance == null) {
            instance = new RecentItemStore();
        }
        return instance;
    }

    /**
     * The newest item goes first, and an item with the same key is moved rather than repeated.
     * Trimming runs after that removal and before the add, so the list tops out at 8: with 8
     * other items the last one is dropped, then the new one makes 8 again. Every add is saved at
     * once.
     */
    public void addRecent(RecentItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (item.getKey().equals(items.get(i).getKey())) {
                items.remove(i);
                break;
            }
        }
        if (items.size() > 7) {
            items.remove(items.size() - 1);
        }
        items.add(0, item);
        String json = new Gson().toJson(this.getItems());
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();

    }

    public ArrayList<RecentItem> getItems() {
        return items;
    }

    public void clearRecent() {
        items.clear();
        // An empty list is stored as "[]", so a later loadRecent returns an empty list, not null.
        String json = new Gson().toJson(this.getItems());
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();

    }

    /**
     * Returns null when nothing is stored, and the in-memory list is then kept as it was.
     */
    public ArrayList<RecentItem> loadRecent() {
        prefs = AppController.getAppContext().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        if (prefs.getString("KEY_JSON_RECENT", null) == null || prefs.getString("KEY_JSON_RECENT", null).equals("")) {
            return null;
        }
        String json = prefs.getString("KEY_JSON_RECENT", null);
        Type type = new TypeToken<ArrayList<RecentItem>>() {
        }.getType();
        Gson gson = new Gson();
        items = gson.fromJson(json, type);
        return items;
    }
}
