package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.lantouzi.wheelview.WheelView;
import com.pelnotra.imusicos11.phone8.d.PlaylistStore;
import com.pelnotra.imusicos11.phone8.host.DeviceEqualizer;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.widget.AnalogControllerOS11;
import com.pelnotra.imusicos11.phone8.widget.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The start example (README): plays the host's part, launches the app, walks its screens as a
 * user would and writes target/screens/*.png with each screen's visible texts on standard output.
 * Music from -Dmusic.dir (default: the sample music, copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceEqualizer.class)
public class StartExample {

    private MainOS11Activity activity;

    private void show(String name) throws Exception {
        AppHost.idle(300);
        AppHost.screenshot(activity, name);
        System.out.println("== " + name + ": " + AppHost.texts(activity));
    }

    @Test
    public void start() throws Exception {
        AppHost.serve(AppHost.copyMusic(System.getProperty("music.dir")));
        AppHost.grantPermissions();
        activity = Robolectric.buildActivity(MainOS11Activity.class).setup().get();
        show("01-library");
        browse();
        playlists();
        search();
        playback();
        nowPlaying();
        songOptions();
        equalizer();
        lockScreen();
        settingsAndThemes();
        backAndExit();
    }

    /** Library rows, Songs / Albums / Artists / Folders and their detail screens. */
    private void browse() throws Exception {
    }

    /** Playlists: list, new playlist, detail, edit. */
    private void playlists() throws Exception {
    }

    /** Search and recent searches. */
    private void search() throws Exception {
    }

    /** A tapped song plays; mini player, notification, next at a track's end. */
    private void playback() throws Exception {
    }

    /** The now playing screen, its queue, lyrics and the sleep timer. */
    private void nowPlaying() throws Exception {
        playFromSongs("Lighthouse");
        activity.findViewById(R.id.relative_layout).performClick();
        AppHost.idle(1000);
        show("20-now-playing");
        // Seek: drag the bar's thumb to the middle and let go; volume: drag its bar to two thirds.
        SeekBar seek = activity.findViewById(R.id.seek_bar);
        AppHost.drag(seek, seek.getWidth() * 0.05f, seek.getHeight() / 2f, seek.getWidth() / 2f, seek.getHeight() / 2f);
        SeekBar volume = activity.findViewById(R.id.sb_vol);
        AppHost.drag(volume, volume.getWidth() * 0.02f, volume.getHeight() / 2f, volume.getWidth() * 2 / 3f, volume.getHeight() / 2f);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        System.out.println("seeked to " + MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() / 1000 + " s, music volume "
                + audio.getStreamVolume(AudioManager.STREAM_MUSIC) + " of " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The host: a volume key sets the stream to 4, which the system records in its settings.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        activity.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        AppHost.idle(100);
        System.out.println("volume key: the bar shows " + volume.getProgress());
        // Repeat off -> all -> one -> off, shuffle on and off, each saved.
        SharedPreferences prefs = PlaylistStore.getInstance(activity).preferences;
        AppHost.tap(activity, "Repeat");
        System.out.println("repeat all: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1));
        AppHost.tap(activity, "Repeat");
        AppHost.tap(activity, "Shuffle");
        show("21-now-playing-repeat-one-shuffle");
        System.out.println("repeat one, shuffle on: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1) + ", KEY_SHUFFLE " + prefs.getInt("KEY_SHUFFLE", -1));
        AppHost.tap(activity, "Repeat");
        AppHost.tap(activity, "Shuffle");
        System.out.println("repeat off, shuffle off: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1) + ", KEY_SHUFFLE " + prefs.getInt("KEY_SHUFFLE", -1));
        activity.findViewById(R.id.im_play).performClick();
        AppHost.idle(300);
        show("22-now-playing-paused");
        activity.findViewById(R.id.im_play).performClick();
        activity.findViewById(R.id.im_next).performClick();
        show("23-now-playing-next");
        AppHost.idle(600);
        activity.findViewById(R.id.im_pre).performClick();
        AppHost.idle(300);
        // Scroll up to the lyrics and the queue, show the lyrics.
        View screen = activity.findViewById(R.id.relative_background);
        AppHost.drag(screen, screen.getWidth() / 2f, screen.getHeight() * 0.9f, screen.getWidth() / 2f, screen.getHeight() * 0.1f);
        AppHost.tap(activity, "Show");
        show("24-now-playing-lyrics");
        // Up next: drag the first row's handle down past the second, swipe the last row away.
        RecyclerView queue = activity.findViewById(R.id.recycler_playing);
        View handle = queue.getChildAt(0).findViewById(R.id.img_drag);
        AppHost.drag(handle, handle.getWidth() / 2f, handle.getHeight() / 2f, handle.getWidth() / 2f, queue.getChildAt(0).getHeight() * 1.6f);
        View last = queue.getChildAt(queue.getChildCount() - 1);
        AppHost.drag(last, last.getWidth() * 0.2f, last.getHeight() / 2f, last.getWidth() * 0.9f, last.getHeight() / 2f);
        AppHost.idle(500);
        show("25-now-playing-queue");
        System.out.println("playing index " + ServiceMediaOS11OS11.repeatCounter);
        // The top handle closes the screen; the mini player opens it again.
        activity.findViewById(R.id.img_touch_drop).performClick();
        show("26-closed-by-handle");
        activity.findViewById(R.id.relative_layout).performClick();
        AppHost.idle(1000);
        // More: the song's details, share, the sleep timer.
        activity.findViewById(R.id.img_more_play).performClick();
        show("27-more-sheet");
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_add_share_song).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("share: " + chooser + " " + chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        sleepTimer(2);
        System.out.println("sleep timer 10: KEY_SLEEP_MODE " + prefs.getInt("KEY_SLEEP_MODE", -1) + ", alarm in "
                + (shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis()) / 60000.0 + " min");
        sleepTimer(0);
        System.out.println("sleep timer OFF: alarm " + shadowOf(alarms).getNextScheduledAlarm());
        sleepTimer(1);
        // The host: five minutes pass and the alarm goes off.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.idle(500);
        System.out.println("sleep timer went off: playing " + (MusicPlayer.getInstance().getState() == 0)
                + ", KEY_SLEEP_MODE " + prefs.getInt("KEY_SLEEP_MODE", -1));
        // A swipe down closes the screen; the song plays again from Songs.
        screen = activity.findViewById(R.id.relative_background);
        AppHost.drag(screen, screen.getWidth() / 2f, screen.getHeight() * 0.2f, screen.getWidth() / 2f, screen.getHeight() * 0.8f);
        playFromSongs("Lighthouse");
        show("29-closed-by-swipe");
    }

    /** Songs, a tap on the song's row there, back home. */
    private void playFromSongs(String title) {
        AppHost.tap(activity, "Songs");
        ArrayList<View> found = new ArrayList<>();
        AppHost.until(() -> {
            activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CONTAINER").getView()
                    .findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.idle(300);
        activity.onBackPressed();
        AppHost.idle(300);
    }

    /** More -> Sleep Timer, a tap on the wheel's item (0 OFF, 1 5 min, 2 10 min ...), Set. */
    private void sleepTimer(int item) throws Exception {
        activity.findViewById(R.id.img_more_play).performClick();
        AppHost.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_remove).performClick();
        AppHost.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheelPicker);
        float x = wheel.getWidth() / 2f + (item - wheel.getSelectedPosition()) * wheel.getResources().getDisplayMetrics().density * 56;
        AppHost.drag(wheel, x, wheel.getHeight() / 2f, x, wheel.getHeight() / 2f);
        if (item == 2) {
            show("28-sleep-timer");
        }
        dialog.findViewById(R.id.set_button).performClick();
        AppHost.idle(300);
    }

    /** Long press on a song: share, play next / later, add to playlist, delete. */
    private void songOptions() throws Exception {
    }

    /** The equalizer tab with a song playing. */
    private void equalizer() throws Exception {
        AppHost.tap(activity, "Equalizer");
        show("40-equalizer");
        Equalizer eq = MusicNotificationController.equalizer;
        VerticalSeekBar band = activity.findViewById(R.id.sb_910hz);
        System.out.println("presets " + ((Spinner) activity.findViewById(R.id.spinnerPreset)).getCount() + " of " + eq.getNumberOfPresets()
                + ", sliders 0.." + band.getMax() + " for levels " + eq.getBandLevelRange()[0] + ".." + eq.getBandLevelRange()[1]
                + ", sliders on " + band.isEnabled());
        // The switch to band mode, the 910 Hz slider up to a quarter from the top, the bass dial a quarter turn.
        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        AppHost.drag(band, band.getWidth() / 2f, band.getHeight() / 2f, band.getWidth() / 2f, band.getHeight() / 4f);
        View page = activity.findViewById(R.id.scroll_view);
        AppHost.drag(page, page.getWidth() * 0.03f, page.getHeight() * 0.6f, page.getWidth() * 0.03f, page.getHeight() * 0.05f);
        AnalogControllerOS11 bass = activity.findViewById(R.id.controllerBass);
        AnalogControllerOS11 threeD = activity.findViewById(R.id.controller3D);
        turn(bass);
        turn(threeD);
        show("41-equalizer-band-mode");
        System.out.println("band mode: sliders on " + band.isEnabled() + ", 910 Hz level " + eq.getBandLevel((short) 2)
                + ", bass dial " + bass.getProgress() + " strength " + MusicNotificationController.bassBoost.getRoundedStrength()
                + ", 3D dial " + threeD.getProgress() + " reverb " + MusicNotificationController.presetReverb);
        // Leaving saves; reopening shows it; the next song gets the saved levels.
        AppHost.tap(activity, "Library");
        SharedPreferences prefs = PlaylistStore.getInstance(activity).preferences;
        System.out.println("saved " + activity.getSharedPreferences("name_share_equalizer", 0).getString("key_equalizer", "")
                + ", KEY_BASS " + prefs.getInt("KEY_BASS", -1) + ", KEY_3D " + prefs.getInt("KEY_3D", -1));
        AppHost.tap(activity, "Equalizer");
        show("42-equalizer-reopened");
        System.out.println("reopened: sliders on " + ((View) activity.findViewById(R.id.sb_910hz)).isEnabled() + ", bass dial "
                + ((AnalogControllerOS11) activity.findViewById(R.id.controllerBass)).getProgress() + ", 3D dial "
                + ((AnalogControllerOS11) activity.findViewById(R.id.controller3D)).getProgress());
        activity.findViewById(R.id.img_next).performClick();
        AppHost.idle(500);
        eq = MusicNotificationController.equalizer;
        System.out.println("next song " + MusicPlayer.getInstance().getCurrentTrack().getTitle() + ": band levels "
                + eq.getBandLevel((short) 0) + " " + eq.getBandLevel((short) 1) + " " + eq.getBandLevel((short) 2) + " "
                + eq.getBandLevel((short) 3) + " " + eq.getBandLevel((short) 4));
        AppHost.tap(activity, "Library");
    }

    /** Turns the dial a quarter turn, from its left to its top. */
    private void turn(AnalogControllerOS11 dial) {
        // The device draws each view on a canvas of its own size, where the dial finds its centre;
        // the screenshots draw the whole window on one canvas.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        AppHost.drag(dial, dial.getWidth() * 0.1f, dial.getHeight() / 2f, dial.getWidth() / 2f, dial.getHeight() * 0.1f);
    }

    /** The lock screen overlay over a playing song. */
    private void lockScreen() throws Exception {
    }

    /** Settings, themes, and the home screen in the Black theme. */
    private void settingsAndThemes() throws Exception {
    }

    /** Back at the root shows the exit dialog. */
    private void backAndExit() throws Exception {
    }
}
