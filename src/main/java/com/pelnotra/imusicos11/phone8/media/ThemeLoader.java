/*
 * Loads the theme chosen in PlaylistStore's preferences. The stored name, or "theme_default" when
 * none is stored, selects the asset themes/<name>/music_theme.json, which Gson turns into a Theme.
 * Returns null when the asset cannot be read or is not a JSON object.
 */
package com.pelnotra.imusicos11.phone8.media;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeLoader {

  public static Theme loadTheme(Context context) {
    Theme theme = null;
    try {
      String themeName = PlaylistStore.getInstance(context).getPreferences().getString("KEY_THEME_SELECT", "theme_default");
      String json = readThemeJson(context, themeName);
      if (json == null) {
        return null;
      }
      // Parsing into a JSONObject first makes text that is not a JSON object throw JSONException,
      // which leads to a null result.
      JSONObject jsonObject = new JSONObject(json);
      theme = new Gson().fromJson(jsonObject.toString(), Theme.class);
      return theme;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return theme;
  }

  private static String readThemeJson(Context context, String themeName) {
    String json = null;
    try {
      // For the theme name "dark" this opens themes/dark/music_theme.json.
      InputStream is = context.getAssets().open("themes/" + themeName + "/music_theme.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return json;
  }
}
