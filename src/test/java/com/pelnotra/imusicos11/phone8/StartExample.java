package com.pelnotra.imusicos11.phone8;

import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
    }
}
