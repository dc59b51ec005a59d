/*
 * Stores AdManager's ad counters in the default SharedPreferences under three keys per prefKey.
 * The repeat count uses the key itself, the first-show counter uses key plus "_FIRST", and the
 * first-ad flag uses key plus "_CHECK". For "home" the keys are "home", "home_FIRST" and
 * "home_CHECK". Writes use apply, so they are saved in the background.
 */
package com.pelnotra.imusicos11.phone8.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {

    public static AdPreferences instance;

    public static AdPreferences getInstance() {
        if (instance == null) {
            instance = new AdPreferences();
        }
        return instance;
    }

    public int getCount(Context context, String pref) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when unset; AdManager sets it to 1 after each ad.
        return sp.getInt(pref, 0);
    }

    public void setCount(Context context, String pref, int count) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(pref, count);
        edit.apply();
    }

    public void setChecked(Context context, String pref, boolean inital) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(pref + "_CHECK", inital);
        edit.apply();
    }

    /**
     * Defaults to 1 when unset, so the first call counts as call 1.
     */
    public int getFirstCount(Context context, String pref) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(pref + "_FIRST", 1);
    }

    public void setFirstCount(Context context, String pref, int firstCount) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(pref + "_FIRST", firstCount);
        edit.apply();
    }

    /**
     * False until setChecked stores true after the first ad.
     */
    public boolean isChecked(Context context, String pref) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(pref + "_CHECK", false);
    }
}
