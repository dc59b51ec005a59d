package com.pelnotra.imusicos11.phone8;

import android.app.AlertDialog;

import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start example (README): plays the host's part, launches the app, walks its screens as a
 * user would and writes target/screens/*.png with each screen's visible texts on standard output.
 * Music from -Dmusic.dir (default: the sample music, copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        see("Songs");
        AppHost.tap(activity, "Songs");
        see("7 Seas");
        show("02-songs");
        tapTop(R.id.txt_sort);
        AppHost.screenshot(activity, ShadowDialog.getLatestDialog(), "03-sort-dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        show("04-songs-by-artist");
        tapTop(R.id.txt_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
        AppHost.idle(300);
        AppHost.tap(activity, "Paper Moon");
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Albums");
        see("Open Road");
        show("05-albums");
        AppHost.tap(activity, "Harbor Lights");
        see("Lighthouse");
        show("06-album-detail");
        AppHost.tap(activity, "7 Seas");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Artists");
        see("Nora Quill");
        show("07-artists");
        AppHost.tap(activity, "Dusty Lane");
        see("Morning Drive");
        show("08-artist-detail");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Folders");
        see("road");
        show("09-folders");
        AppHost.tap(activity, "road");
        show("10-folder-detail");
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
        show("11-library-recent");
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
    }

    /** Search and recent searches. */
    private void search() throws Exception {
    }

    /** A tapped song plays; mini player, notification, next at a track's end. */
    private void playback() throws Exception {
    }

    /** The now playing screen, its queue, lyrics and the sleep timer. */
    private void nowPlaying() throws Exception {
    }

    /** Long press on a song: share, play next / later, add to playlist, delete. */
    private void songOptions() throws Exception {
    }

    /** The equalizer tab with a song playing. */
    private void equalizer() throws Exception {
    }

    /** The lock screen overlay over a playing song. */
    private void lockScreen() throws Exception {
    }

    /** Settings, themes, and the home screen in the Black theme. */
    private void settingsAndThemes() throws Exception {
    }

    /** Back at the root shows the exit dialog. */
    private void backAndExit() throws Exception {
        see("Albums");
        AppHost.tap(activity, "Albums");
        activity.onBackPressed();
        AppHost.idle(300);
        activity.onBackPressed();
        AppHost.idle(300);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.screenshot(activity, exit, "90-exit-dialog");
        System.out.println("== 90-exit-dialog: " + AppHost.texts(exit.getWindow().getDecorView()));
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        show("91-stayed");
        // The ads stand-in logs each interstitial it shows, on the tap counts the app sets.
        System.out.println("== ads shown: " + ShadowLog.getLogsForTag("Ads").size());
    }
}
