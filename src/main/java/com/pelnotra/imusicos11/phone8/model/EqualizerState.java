/*
 * Mutable settings holder for an equalizer: five band levels as shorts, an on/off flag and a
 * preset index, each with a getter and a setter.
 */
package com.pelnotra.imusicos11.phone8.model;

public class EqualizerState {
    /**
     * Band levels start at 0 because the constructor sets only the flag and the preset; callers
     * fill them in through the setters.
     */
    private short band1;
    private short band2;
    private short band3;
    private short band4;
    private short band5;
    /**
     * These initial values are always replaced, because the only constructor assigns both from its
     * arguments.
     */
    private boolean enabled = false;
    private int preset = 0;

    public EqualizerState(boolean enabled, int preset) {
        this.enabled = enabled;
        this.preset = preset;
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    public void setBand1(short band1) {
        this.band1 = band1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public int getPreset() {
        return preset;
    }

    public void setBand2(short band2) {
        this.band2 = band2;
    }

    public short getBand1() {
        return band1;
    }

    public void setBand3(short band3) {
        this.band3 = band3;
    }

    public short getBand2() {
        return band2;
    }

    public void setBand4(short band4) {
        this.band4 = band4;
    }

    public short getBand3() {
        return band3;
    }

    public void setBand5(short band5) {
        this.band5 = band5;
    }

    public short getBand4() {
        return band4;
    }

    public short getBand5() {
        return band5;
    }

}
