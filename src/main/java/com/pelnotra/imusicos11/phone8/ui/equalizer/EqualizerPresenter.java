/*
 * Links the audio effects held statically in MusicNotificationController (equalizer, bass boost
 * and reverb preset) with the equalizer screen and its saved settings. restoreState enables the
 * equalizer, reads a JSON EqualizerState and two dial values from shared preferences, and pushes
 * dial positions, the mode and the band range to the view. The view's dial and band callbacks
 * change the effects and update bassStrength, reverbPreset and preset, which saveState writes
 * back. attachView must come before loadPresetNames and restoreState, since both call getView(),
 * and restoreState must load a preset before setPresetBandLevel can store levels.
 */
package com.pelnotra.imusicos11.phone8.ui.equalizer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.EqualizerState;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;

class EqualizerPresenter extends BasePresenter<EqualizerView> {
    /**
     * In BassBoost strength units, 0 to 1000 from the dial, and saved as KEY_BASS.
     */
    private int bassStrength;
    /**
     * Reverb preset number from 0 to 6, saved as KEY_3D.
     */
    private int reverbPreset;
    private int presetProgress = 0;
    /**
     * Stays null until restoreState finds saved JSON; the fragment reads and changes it directly.
     */
    EqualizerState preset;

    EqualizerPresenter(MediaLibrary dataSource) {
        super(dataSource);
    }

    /**
     * -1 for both arguments means nothing was saved, so values are read from the live effects
     * instead. A saved bass strength maps onto the dial as *19/1000 rounded up, so 526 gives 10. A
     * saved reverb preset maps as *19/6 rounded up, so 3 gives 10: the dials that were saved.
     */
    private void applyControllerLevels(int bassLevel, int reverbLevel) {
        int mBass = 0;
        if (bassLevel == -1 && reverbLevel == -1) {
            if (MusicNotificationController.bassBoost != null) {
                try {
                    // Integer division truncates here, unlike the ceil in the saved branch: a live
                    // strength of 526 gives 526 * 19 / 1000 = 9, not 10.
                    mBass = (MusicNotificationController.bassBoost.getRoundedStrength() * 19) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (MusicNotificationController.presetReverb != null) {
                try {
                    // Also truncates: a live preset of 3 gives 57 / 6 = 9.
                    presetProgress = (MusicNotificationController.presetReverb.getPreset() * 19) / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mBass = (int) Math.ceil(bassLevel * 19 / 1000f);
            presetProgress = (int) Math.ceil(reverbLevel * 19 / 6f);
        }
        // The view shows 0 as 1 on either dial.
        getView().setControllerProgress(mBass, presetProgress);
    }

    void setBassStrength(int strength) {
        // 52.63158 is about 1000 / 19: maps the controller scale onto the bass boost strength
        bassStrength = (short) (52.63158f * strength);
        if (MusicNotificationController.bassBoost != null) {
            MusicNotificationController.bassBoost.setStrength((short) bassStrength);
        }
    }

    /**
     * Band index 0 to 4 goes to band1 to band5; any other index is ignored.
     */
    public void setPresetBandLevel(short band, short bandLevel) {
        switch (band) {
            case 0:
                preset.setBand1(bandLevel);
                break;
            case 1:
                preset.setBand2(bandLevel);
                break;
            case 2:
                preset.setBand3(bandLevel);
                break;
            case 3:
                preset.setBand4(bandLevel);
                break;
            case 4:
                preset.setBand5(bandLevel);
                break;
        }
    }

    /**
     * Integer division maps the dial onto preset 0 to 6: dial 10 gives 3, and 19 gives 6. Saving
     * and restoring maps 3 back to dial 10.
     */
    void setPresetIndex(int progress) {
        reverbPreset = (short) (progress * 6 / 19);
        try {
            if (MusicNotificationController.presetReverb != null) {
                MusicNotificationController.presetReverb.setPreset((short) reverbPreset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw dial position is kept; only reverbPreset is saved.
        presetProgress = progress;
    }

    void restoreState() {
        if (MusicNotificationController.equalizer != null) {
            // The equalizer is switched on at every restore, whether or not anything was saved.
            MusicNotificationController.equalizer.setEnabled(true);
            SharedPreferences mPrefs = AppController.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            // An empty string means nothing was saved; then preset keeps its earlier value and the
            // mode and band range are not pushed to the view.
            String json = mPrefs.getString("key_equalizer", "");
            // Both ints default to -1, and -1 for both makes applyControllerLevels read the live
            // effects.
            bassStrength = PlaylistStore.getInstance(AppController.getAppContext()).preferences.getInt("KEY_BASS", -1);
            reverbPreset = PlaylistStore.getInstance(AppController.getAppContext()).preferences.getInt("KEY_3D", -1);
            applyControllerLevels(bassStrength, reverbPreset);
            if (!json.equals("")) {
                Type type = new TypeToken<EqualizerState>() {
                }.getType();
                Gson gson = new Gson();
                preset = gson.fromJson(json, type);
                // The saved preset is applied first; its band levels may then be replaced band by
                // band as setBandRange syncs the seek bars to the saved levels.
                MusicNotificationController.equalizer.usePreset((short) preset.getPreset());
                // Index 0 of the band level range is the minimum and index 1 the maximum, in
                // millibels.
                short minLevel = MusicNotificationController.equalizer.getBandLevelRange()[0];
                short maxLevel = MusicNotificationController.equalizer.getBandLevelRange()[1];
                short bandCount = MusicNotificationController.equalizer.getNumberOfBands();
                // A disabled preset means preset mode and an enabled one means band mode.
                if (!preset.isEnabled()) {
                    getView().onBandModeOff();
                } else {
                    getView().onBandModeOn();
                }
                getView().setBandRange(maxLevel, minLevel, bandCount);
            }
        }
    }

    public void loadPresetNames() {
        try {
            ArrayList<String> presetNames = new ArrayList<String>();
            if (MusicNotificationController.equalizer != null) {
                // Names are added in preset index order, so the spinner position matches the
                // preset number; the view gets no list when the equalizer is null.
                for (short i = 0; i < MusicNotificationController.equalizer.getNumberOfPresets(); i++) {
                    presetNames.add(MusicNotificationController.equalizer.getPresetName(i));
                }
                getView().setPresetNames(presetNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveState() {
        // Nothing is saved while preset is null, not even the dial values.
        if (preset != null) {
            SharedPreferences mPrefs = AppController.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(preset);
            prefsEditor.putString("key_equalizer", json).apply();
            // Each value is written through its own editor; apply stores it in the background.
            PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_BASS", bassStrength).apply();
            PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_3D", reverbPreset).apply();
        }
    }
}
