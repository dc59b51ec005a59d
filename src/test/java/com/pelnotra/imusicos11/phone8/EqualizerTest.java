/*
 * Robolectric tests, with DeviceEqualizer shadowing the platform Equalizer, drive the equalizer
 * tab through simulated drags and taps. Sliders set band levels on
 * MusicNotificationController.equalizer, and dials set bass boost and 3D. Leaving the tab by
 * tapping Library writes these to shared preferences, which the tab reads when reopened and which
 * the next song applies to its new Equalizer. Two tests play a song first; one runs with nothing
 * played.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.Spinner;

import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.host.DeviceEqualizer;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.widget.AnalogControllerOS11;
import com.pelnotra.imusicos11.phone8.widget.VerticalSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The equalizer tab (job 12): modes, band levels, dials, saved and applied to the next song. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceEqualizer.class)
public class EqualizerTest {
    private MainOS11Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        activity = AppHost.launch();
    }

    private void openEqualizer() {
        AppHost.tap(activity, "Equalizer");
    }

    private VerticalSeekBar slider(int id) {
        return activity.findViewById(id);
    }

    /** Drags the slider's thumb from the middle to the given height, 0 bottom .. 1 top. */
    private void slide(int id, float to) {
        VerticalSeekBar slider = slider(id);
        AppHost.drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() / 2f, slider.getHeight() * (1 - to));
    }

    /** Turns the dial from its left to its top: six steps. */
    private void turn(int id) {
        AnalogControllerOS11 dial = activity.findViewById(id);
        // The device draws each view on a canvas of its own size, where the dial finds its centre.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // A quarter circle, from 10% in on the left at mid-height to the centre of the top edge.
        AppHost.drag(dial, dial.getWidth() * 0.1f, dial.getHeight() / 2f, dial.getWidth() / 2f, dial.getHeight() * 0.1f);
    }

    private int dial(int id) {
        return ((AnalogControllerOS11) activity.findViewById(id)).getProgress();
    }

    @Test
    public void bandLevelsAreSavedAndAppliedToTheNextSong() {
        NowPlayingTest.playFromSongs(activity, "Lighthouse");
        openEqualizer();
        // Kept so the test can show that the next song swaps in a new Equalizer.
        Equalizer equalizer = MusicNotificationController.equalizer;
        assertEquals(equalizer.getNumberOfPresets(), ((Spinner) activity.findViewById(R.id.spinnerPreset)).getCount());
        // Progress runs from 0 to 3000 and the band level is progress minus 1500. Moving the thumb
        // 0.75 up gives about 2250 and a level of 750, checked within 30 to allow for thumb
        // rounding.
        assertEquals(3000, slider(R.id.sb_60hz).getMax());
        // Sliders start disabled; the toggle enables them and disables the preset spinner.
        assertFalse(slider(R.id.sb_60hz).isEnabled());

        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertTrue(slider(R.id.sb_60hz).isEnabled());
        assertFalse(activity.findViewById(R.id.spinnerPreset).isEnabled());
        slide(R.id.sb_3600hz, 0.75f);
        // Band index 3 is the 3600 Hz slider; the saved JSON names it band4, counting from 1.
        short level = equalizer.getBandLevel((short) 3);
        assertEquals(750, level, 30);
        AppHost.tap(activity, "Library");
        assertTrue(activity.getSharedPreferences("name_share_equalizer", 0).getString("key_equalizer", "")
                .contains("\"band4\":" + level + ","));

        // The next song builds a new Equalizer carrying the saved level, while band 4, never
        // moved, stays at 0.
        activity.findViewById(R.id.img_next).performClick();
        AppHost.idle(300);
        assertTrue(equalizer != MusicNotificationController.equalizer);
        assertEquals(level, MusicNotificationController.equalizer.getBandLevel((short) 3));
        assertEquals(0, MusicNotificationController.equalizer.getBandLevel((short) 4));
    }

    @Test
    public void reopeningShowsTheSavedSlidersAndDials() {
        NowPlayingTest.playFromSongs(activity, "Lighthouse");
        openEqualizer();
        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        slide(R.id.sb_60hz, 0.1f);
        slide(R.id.sb_14000hz, 0.9f);
        int low = slider(R.id.sb_60hz).getProgress();
        int high = slider(R.id.sb_14000hz).getProgress();
        assertEquals(low - 1500, MusicNotificationController.equalizer.getBandLevel((short) 0));
        View page = activity.findViewById(R.id.scroll_view);
        // Drags upward near the left edge to scroll the dials into view.
        AppHost.drag(page, page.getWidth() * 0.03f, page.getHeight() * 0.6f, page.getWidth() * 0.03f, page.getHeight() * 0.05f);
        turn(R.id.controllerBass);
        turn(R.id.controller3D);
        // After the turn the bass dial reads 7 and the bass strength is 368. 3D is stored as 2
        // although its dial also shows 7.
        assertEquals(7, dial(R.id.controllerBass));
        assertEquals(368, MusicNotificationController.bassBoost.getRoundedStrength());
        AppHost.tap(activity, "Library");
        assertEquals(368, PlaylistStore.getInstance(activity).preferences.getInt("KEY_BASS", -1));
        assertEquals(2, PlaylistStore.getInstance(activity).preferences.getInt("KEY_3D", -1));

        openEqualizer();
        // Reopening restores the enabled state and the positions of both sliders and dials from
        // preferences.
        assertTrue(slider(R.id.sb_60hz).isEnabled());
        assertEquals(low, slider(R.id.sb_60hz).getProgress());
        assertEquals(high, slider(R.id.sb_14000hz).getProgress());
        assertEquals(7, dial(R.id.controllerBass));
        assertEquals(7, dial(R.id.controller3D));
    }

    @Test
    public void opensAndSwitchesWithNothingPlayed() {
        openEqualizer();
        // With nothing played, the first toggle leaves the sliders disabled and the second enables
        // them.
        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertFalse(slider(R.id.sb_60hz).isEnabled());
        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        assertTrue(slider(R.id.sb_60hz).isEnabled());
        AppHost.tap(activity, "Library");
        // KEY_BASS stays at the default passed to getInt, so leaving the tab wrote no bass value.
        assertEquals(-1, PlaylistStore.getInstance(activity).preferences.getInt("KEY_BASS", -1));
    }
}
