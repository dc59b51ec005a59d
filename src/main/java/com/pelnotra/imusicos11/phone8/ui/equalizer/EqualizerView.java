/*
 * Callbacks through which the presenter pushes dial positions, preset names, band level range and
 * the mode into the screen.
 */
package com.pelnotra.imusicos11.phone8.ui.equalizer;

import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface EqualizerView extends BaseView {
    void setControllerProgress(int mBass, int m3D);
    void setPresetNames(ArrayList<String> mArrayList);
    void setBandRange(short max, short min, short bandCount);
    void onBandModeOff();
    void onBandModeOn();
}
