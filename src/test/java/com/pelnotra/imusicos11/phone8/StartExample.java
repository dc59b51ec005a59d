package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.host.DeviceEqualizer;
import com.pelnotra.imusicos11.phone8.host.WallpaperShadow;
import com.pelnotra.imusicos11.phone8.lastfmapi.LastFmClient;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.service.lock.LockScreenOS11View;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.widget.AnalogControllerOS11;
import com.pelnotra.imusicos11.phone8.widget.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example (README): plays the host's part, launches the app, walks its screens as a
 * user would and writes target/screens/*.png with each screen's visible texts on standard output.
 * Music from -Dmusic.dir (default: the sample music, copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {WallpaperShadow.class, DeviceEqualizer.class})
public class StartExample {

    private MainOS11Activity activity;
    private int screens;

    private void show(String name) throws Exception {
        AppHost.idle(300);
        name = String.format("%02d-%s", ++screens, name);
        AppHost.screenshot(activity, name);
        System.out.println("== " + name + ": " + AppHost.texts(activity));
    }

    /** The same for a window of its own (the notification's views, the lock screen overlay). */
    private void show(View window, String name) throws Exception {
        name = String.format("%02d-%s", ++screens, name);
        AppHost.screenshot(window, name);
        System.out.println("== " + name + ": " + AppHost.texts(window));
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle(300);
    }

    @Test
    public void start() throws Exception {
        AppHost.serve(AppHost.copyMusic(System.getProperty("music.dir")));
        AppHost.grantPermissions();
        activity = Robolectric.buildActivity(MainOS11Activity.class).setup().get();
        show("library");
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
        see("Songs");
        AppHost.tap(activity, "Songs");
        see("7 Seas");
        show("songs");
        tapTop(R.id.txt_sort);
        show("sort-dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        show("songs-by-artist");
        tapTop(R.id.txt_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
        AppHost.idle(300);
        AppHost.tap(activity, "Paper Moon");
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Albums");
        see("Open Road");
        show("albums");
        AppHost.tap(activity, "Harbor Lights");
        see("Lighthouse");
        show("album-detail");
        AppHost.tap(activity, "7 Seas");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Artists");
        see("Nora Quill");
        show("artists");
        AppHost.tap(activity, "Dusty Lane");
        see("Morning Drive");
        show("artist-detail");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Folders");
        see("road");
        show("folders");
        AppHost.tap(activity, "road");
        show("folder-detail");
        tapTop(R.id.linear_play);
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        // The Library lists recently played songs when it is made again: leave the tab and come back.
        activity.findViewById(R.id.tab_search).performClick();
        AppHost.idle(300);
        activity.findViewById(R.id.tab_library).performClick();
        see("Recently Added");
        AppHost.idle(1000); // the art
        show("library-recent");
    }

    /** Waits until the screen shows the text (lists load in the background). */
    private void see(String text) {
        AppHost.until(() -> AppHost.texts(activity).contains(text));
    }

    /** Taps the view with this id on the screen pushed last. */
    private void tapTop(int id) {
        activity.getSupportFragmentManager().findFragmentById(R.id.view_list).getView().findViewById(id).performClick();
        AppHost.idle(300);
    }

    /** Playlists: list, new playlist, detail, edit. */
    private void playlists() throws Exception {
        AppHost.tap(activity, "Playlists");
        show("playlists");
        // New playlist: an empty name is refused, then a name, a gallery photo and three songs.
        AppHost.tap(activity, "New Playlist...");
        AppHost.tap(activity, "Done");
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Road Trip");
        activity.findViewById(R.id.im_playlist).performClick();
        show("photo-sheet");
        AppHost.tap(AppHost.dialog(), "Choose from Library");
        File photo = AppHost.picture(new File(System.getProperty("java.io.tmpdir"), "gallery/sunset.png"), 0xFFFF9500);
        AppHost.answer(activity, new Intent().setData(Uri.fromFile(photo)));
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Paper Moon");
        AppHost.tap(AppHost.dialog(), "7 Seas");
        AppHost.tap(AppHost.dialog(), "Lighthouse");
        show("add-songs");
        AppHost.tap(AppHost.dialog(), "Done");
        show("new-playlist");
        // Lighthouse dragged by its handle to the top, a row at a time, then Paper Moon swiped away.
        RecyclerView added = activity.findViewById(R.id.lv_song_added);
        int row = added.getChildAt(0).getHeight();
        AppHost.drag(added, added.getChildAt(2).findViewById(R.id.img_drag), 0, -1.2f * row);
        AppHost.drag(added, added.getChildAt(1).findViewById(R.id.img_drag), 0, -1.2f * row);
        AppHost.drag(added, AppHost.withText(activity, "Paper Moon"), added.getWidth() * 0.8f, 0);
        show("new-playlist-arranged");
        AppHost.tap(activity, "Done");
        show("playlists");
        // A second one with a photo from the camera.
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Sunset Drive");
        activity.findViewById(R.id.im_playlist).performClick();
        AppHost.tap(AppHost.dialog(), "Take Photo");
        AppHost.camera(activity, 0xFF34C759);
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Morning Drive");
        AppHost.tap(AppHost.dialog(), "Done");
        show("new-playlist-camera");
        AppHost.tap(activity, "Done");
        // Sort by name, then newest first.
        AppHost.tap(activity, "Sort");
        AppHost.tap(AppHost.dialog(), "Title");
        show("playlists-by-name");
        AppHost.tap(activity, "Sort");
        AppHost.tap(AppHost.dialog(), "Recently Added");
        AppHost.tap(activity, "Sort");
        show("sort-sheet");
        AppHost.tap(AppHost.dialog(), "Cancel");
        show("playlists-newest");
        // The more sheet: rename Sunset Drive, then remove it.
        more("Sunset Drive");
        show("more-sheet");
        AppHost.tap(AppHost.dialog(), "Rename");
        Dialog rename = AppHost.dialog();
        System.out.println("== save enabled before edit: " + rename.findViewById(R.id.btn_ok).isEnabled());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Evening Drive");
        System.out.println("== save enabled after edit: " + rename.findViewById(R.id.btn_ok).isEnabled());
        show("rename");
        AppHost.tap(rename, "Save");
        show("playlists-renamed");
        more("Evening Drive");
        AppHost.tap(AppHost.dialog(), "Remove Playlist");
        show("playlists-removed");
        // The detail screen: play, shuffle, edit.
        AppHost.tap(activity, "Road Trip");
        show("playlist-detail");
        AppHost.tap(activity, "Play");
        System.out.println("== playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        AppHost.tap(activity, "Shuffle");
        System.out.println("== playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        AppHost.tap(activity, "Edit");
        show("edit-playlist");
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Morning Drive");
        AppHost.tap(AppHost.dialog(), "Done");
        AppHost.tap(activity, "Done");
        show("playlist-detail-edited");
        AppHost.debounce(activity);
        AppHost.tap(activity, "Play");
        System.out.println("== queue: " + queue());
        activity.onBackPressed();
        AppHost.idle(300);
        // Cancel leaves a new playlist unsaved.
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Not kept");
        AppHost.tap(activity, "Cancel");
        show("playlists-after-cancel");
        while (!activity.isBackStackEmpty()) {
            activity.onBackPressed();
            AppHost.idle(300);
        }
    }

    /** Taps the more button of the playlist row showing the name. */
    private void more(String name) {
        ((View) AppHost.withText(activity, name).getParent()).findViewById(R.id.img_detail).performClick();
        AppHost.idle(300);
    }

    /** Search and recent searches. */
    private void search() throws Exception {
        tab(R.id.tab_search);
        show("search");
        EditText field = activity.findViewById(R.id.edt_search);
        activity.findViewById(R.id.relative_search).performClick();
        AppHost.idle(300);
        field.setText("M");
        AppHost.until(() -> AppHost.texts(activity).contains("Morning Drive"));
        // Morning Drive (Dusty Lane, no art): the Last.fm image; Marina Vale, unknown there: the
        // placeholder.
        show("search-m");
        AppHost.tap(activity, "Morning Drive");
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        activity.findViewById(R.id.img_close).performClick();
        show("search-cleared");
        field.setText("D");
        AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
        show("search-d");
        AppHost.tap(activity, "Dusty Lane");
        show("search-artist-detail");
        activity.onBackPressed();
        field.setText("O");
        AppHost.until(() -> AppHost.texts(activity).contains("Open Road"));
        AppHost.tap(activity, "Open Road");
        show("search-album-detail");
        activity.onBackPressed();
        AppHost.tap(activity, "Cancel");
        show("search-recent");
        AppHost.tap(activity, "M");
        AppHost.until(() -> AppHost.texts(activity).contains("Morning Drive"));
        show("search-rerun");
        // The Last.fm server down: an artist without art shows the placeholder.
        AppHost.lastFm.stop();
        field.setText("Du");
        AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
        show("search-lastfm-down");
        LastFmClient.setBaseUrl(AppHost.lastFm.start());
        AppHost.tap(activity, "Cancel");
        AppHost.tap(activity, "Clear");
        show("search-recent-cleared");
        tab(R.id.tab_library);
    }

    /** A tapped song plays; mini player, notification, next at a track's end. */
    private void playback() throws Exception {
        AppHost.tap(activity, "Songs");
        AppHost.tap(activity, "Lighthouse");
        AppHost.until(() -> MusicPlayer.getInstance().getState() == 0);
        activity.onBackPressed();
        show("mini-player");
        Application app = RuntimeEnvironment.getApplication();
        View notification = shadowOf(AppHost.service.get()).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
        notification.measure(View.MeasureSpec.makeMeasureSpec(activity.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        notification.layout(0, 0, notification.getMeasuredWidth(), notification.getMeasuredHeight());
        show(notification, "notification");
        notification.findViewById(R.id.btn_image_next).performClick();
        AppHost.debounce(activity);
        System.out.println("notification next: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        // A minute passes: the song ends and the next one plays.
        PlaybackTest.guardPasses();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        show("next-at-track-end");
        // Headset button: one press pauses, two skip to the next song (playing), three go back.
        for (int presses = 1; presses <= 3; presses++) {
            PlaybackTest.guardPasses();
            for (int i = 0; i < presses; i++) {
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // The presses are counted 500 ms after the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.debounce(activity);
            System.out.println("headset " + presses + " press(es): " + MusicPlayer.getInstance().getCurrentTrack().getTitle()
                    + (MusicPlayer.getInstance().getState() == 0 ? ", playing" : ", paused"));
        }
        // The Library shows the plays under "Recently Added" when it loads again.
        AppHost.tap(activity, "Settings");
        AppHost.tap(activity, "Library");
        show("home-playing");
    }

    /** The now playing screen, its queue, lyrics and the sleep timer. */
    private void nowPlaying() throws Exception {
        NowPlayingTest.playFromSongs(activity, "Lighthouse");
        activity.findViewById(R.id.relative_layout).performClick();
        AppHost.idle(1000);
        show("now-playing");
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
        if (prefs.getInt("KEY_SHUFFLE", 4) == 3) {
            AppHost.tap(activity, "Shuffle"); // left on by a Shuffle button in the lists
        }
        AppHost.tap(activity, "Repeat");
        System.out.println("repeat all: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1));
        AppHost.tap(activity, "Repeat");
        AppHost.tap(activity, "Shuffle");
        show("now-playing-repeat-one-shuffle");
        System.out.println("repeat one, shuffle on: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1) + ", KEY_SHUFFLE " + prefs.getInt("KEY_SHUFFLE", -1));
        AppHost.tap(activity, "Repeat");
        AppHost.tap(activity, "Shuffle");
        System.out.println("repeat off, shuffle off: KEY_REPEAT " + prefs.getInt("KEY_REPEAT", -1) + ", KEY_SHUFFLE " + prefs.getInt("KEY_SHUFFLE", -1));
        activity.findViewById(R.id.im_play).performClick();
        AppHost.idle(300);
        show("now-playing-paused");
        activity.findViewById(R.id.im_play).performClick();
        AppHost.debounce(activity);
        activity.findViewById(R.id.im_next).performClick();
        show("now-playing-next");
        AppHost.debounce(activity);
        activity.findViewById(R.id.im_pre).performClick();
        AppHost.idle(300);
        // Scroll up to the lyrics and the queue, show the lyrics.
        View screen = activity.findViewById(R.id.relative_background);
        AppHost.drag(screen, screen.getWidth() / 2f, screen.getHeight() * 0.9f, screen.getWidth() / 2f, screen.getHeight() * 0.1f);
        AppHost.tap(activity, "Show");
        show("now-playing-lyrics");
        // Up next: drag the first row's handle down past the second, swipe the last row away.
        RecyclerView queue = activity.findViewById(R.id.recycler_playing);
        View handle = queue.getChildAt(0).findViewById(R.id.img_drag);
        AppHost.drag(handle, handle.getWidth() / 2f, handle.getHeight() / 2f, handle.getWidth() / 2f, queue.getChildAt(0).getHeight() * 1.6f);
        View last = queue.getChildAt(queue.getChildCount() - 1);
        AppHost.drag(last, last.getWidth() * 0.2f, last.getHeight() / 2f, last.getWidth() * 0.9f, last.getHeight() / 2f);
        AppHost.idle(500);
        show("now-playing-queue");
        System.out.println("playing index " + ServiceMediaOS11OS11.songIndex);
        // The top handle closes the screen; the mini player opens it again.
        activity.findViewById(R.id.img_touch_drop).performClick();
        show("closed-by-handle");
        activity.findViewById(R.id.relative_layout).performClick();
        AppHost.idle(1000);
        // More: the song's details, share, the sleep timer.
        activity.findViewById(R.id.img_more_play).performClick();
        show("more-sheet");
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
        NowPlayingTest.playFromSongs(activity, "Lighthouse");
        show("closed-by-swipe");
    }

    /** More -> Sleep Timer, a tap on the wheel's item (0 OFF, 1 5 min, 2 10 min ...), Set. */
    private void sleepTimer(int item) throws Exception {
        Dialog dialog = NowPlayingTest.pickSleepTimer(activity, item);
        if (item == 2) {
            show("sleep-timer");
        }
        dialog.findViewById(R.id.set_button).performClick();
        AppHost.idle(300);
    }

    /** Long press on a song: share, play next / later, add to playlist, delete. */
    private void songOptions() throws Exception {
        AppHost.tap(activity, "Songs");
        View songs = activity.findViewById(R.id.recycler_album_artist);
        AppHost.longPress(songs, "Paper Moon");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("== vibrated ms: " + shadowOf(vibrator).getMilliseconds());
        show("song-options");
        // Share: a chooser with the audio file.
        AppHost.tap(AppHost.dialog(), "Share Song");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri moon = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("== shared: " + chooser.getAction() + " " + send.getAction() + " " + moon);
        // Play next / Play later.
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Play Next");
        System.out.println("== queue: " + queue());
        AppHost.longPress(songs, "Morning Drive");
        AppHost.tap(AppHost.dialog(), "Play Later");
        System.out.println("== queue: " + queue());
        // Add to a playlist: pick one, then make a new one with the song.
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Add to a Playlist");
        show("pick-playlist");
        ((View) AppHost.withText(activity, "Road Trip").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        showAdded("added");
        AppHost.longPress(songs, "7 Seas");
        AppHost.tap(AppHost.dialog(), "Add to a Playlist");
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Seven");
        show("new-playlist-with-song");
        AppHost.withText(activity, "Done").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        showAdded("added");
        for (Playlist playlist : PlaylistStore.getInstance(activity).getPlaylists()) {
            System.out.println("== playlist " + playlist.getName() + ": " + titles(playlist.getTracks()));
        }
        // Delete: Cancel and a tap outside leave the song, the confirmation deletes it everywhere.
        AppHost.debounce(activity);
        AppHost.tap(songs, "Paper Moon");
        AppHost.debounce(activity);
        AppHost.tap(songs, "Lighthouse");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        show("delete");
        AppHost.tap(AppHost.dialog(), "Cancel");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        AppHost.dialog().findViewById(R.id.relative_touch).performClick();
        AppHost.idle(300);
        show("songs-kept");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        AppHost.tap(AppHost.dialog(), "Delete Song");
        AppHost.idle(1000);
        show("songs-after-delete");
        System.out.println("== " + moon.getPath() + " exists: " + new File(moon.getPath()).exists());
        for (Playlist playlist : PlaylistStore.getInstance(activity).getPlaylists()) {
            System.out.println("== playlist " + playlist.getName() + ": " + titles(playlist.getTracks()));
        }
        List<Song> recent = new ArrayList<>();
        for (RecentlyEntry entry : RecentlyPlayedStore.getInstance().getItems()) {
            recent.add(entry.getItem());
        }
        System.out.println("== recently played: " + titles(recent));
        while (!activity.isBackStackEmpty()) {
            activity.onBackPressed();
            AppHost.idle(300);
        }
    }

    /** The "added to" dialog, still there after 1.9 s and gone at 2 s. */
    private void showAdded(String name) throws Exception {
        Dialog added = AppHost.dialog();
        show(name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        System.out.println("== " + name + " showing after 2 s: " + added.isShowing());
    }

    private List<String> queue() {
        return titles(activity.getMediaService().getPlaylist());
    }

    private static List<String> titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song song : songs) {
            out.add(song.getTitle());
        }
        return out;
    }

    /** The equalizer tab with a song playing. */
    private void equalizer() throws Exception {
        AppHost.tap(activity, "Equalizer");
        show("equalizer");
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
        show("equalizer-band-mode");
        System.out.println("band mode: sliders on " + band.isEnabled() + ", 910 Hz level " + eq.getBandLevel((short) 2)
                + ", bass dial " + bass.getProgress() + " strength " + MusicNotificationController.bassBoost.getRoundedStrength()
                + ", 3D dial " + threeD.getProgress() + " reverb " + MusicNotificationController.presetReverb);
        // Leaving saves; reopening shows it; the next song gets the saved levels.
        AppHost.tap(activity, "Library");
        SharedPreferences prefs = PlaylistStore.getInstance(activity).preferences;
        System.out.println("saved " + activity.getSharedPreferences("name_share_equalizer", 0).getString("key_equalizer", "")
                + ", KEY_BASS " + prefs.getInt("KEY_BASS", -1) + ", KEY_3D " + prefs.getInt("KEY_3D", -1));
        AppHost.tap(activity, "Equalizer");
        show("equalizer-reopened");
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
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle(1200);
        View overlay = AppHost.windows().stream().filter(v -> v instanceof LockScreenOS11View).findFirst().get();
        show(overlay, "lock-screen");
        PlaybackTest.guardPasses();
        overlay.findViewById(R.id.im_next).performClick();
        AppHost.debounce(activity);
        show(overlay, "lock-screen-next");
        AppHost.swipe(overlay, 1000, 200);
        System.out.println("swiped up, lock screen shown: " + AppHost.windows().contains(overlay));
        show("after-lock-screen");
    }

    /** Settings, themes, and the home screen in the Black theme. */
    private void settingsAndThemes() throws Exception {
        tab(R.id.tab_settings);
        show("settings");
        AppHost.tap(activity, "Pause when headset unplugged");
        show("settings-pause-off");
        AppHost.tap(activity, "Pause when headset unplugged");
        // Lock screen on without the overlay permission: the dialog; Yes opens the overlay
        // settings, where the user allows it and comes back.
        AppHost.tap(activity, "Lock screen");
        Dialog permission = ShadowDialog.getLatestDialog();
        show("settings-permission");
        ((AlertDialog) permission).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("opened: " + overlay.intent.getAction() + " " + overlay.intent.getData());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        show("settings-lock-on");
        AppHost.tap(activity, "Privacy policy");
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        AppHost.tap(activity, "Rate us");
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        // A device with a browser and no store app: the store's web page.
        SettingsTest.installBrowser(activity);
        shadowOf(activity.getApplication()).checkActivities(true);
        AppHost.tap(activity, "Rate us");
        shadowOf(activity.getApplication()).checkActivities(false);
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        AppHost.tap(activity, "Feedback");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("opened: " + chooser.getAction() + " " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        AppHost.tap(activity, "Select theme");
        show("themes");
        AppHost.tap(activity, "Black");
        Dialog reload = ShadowDialog.getLatestDialog();
        show("theme-reload");
        reload.findViewById(R.id.relative_delete).performClick();
        AppHost.idle(300);
        // The system destroys the finished activity and starts the one it asked for.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        activity = Robolectric.buildActivity(MainOS11Activity.class, restart).setup().get();
        show("home-black");
    }

    /** Back at the root shows the exit dialog. */
    private void backAndExit() throws Exception {
        see("Albums");
        AppHost.tap(activity, "Albums");
        activity.onBackPressed();
        AppHost.idle(300);
        activity.onBackPressed();
        AppHost.idle(300);
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        show("exit-dialog");
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show("stayed");
        // The ads stand-in logs each interstitial it shows, on the tap counts the app sets.
        System.out.println("== ads shown: " + ShadowLog.getLogsForTag("Ads").size());
    }
}
