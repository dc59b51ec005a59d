package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelnotra.imusicos11.phone8.c.Playlist;
import com.pelnotra.imusicos11.phone8.c.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.c.Song;
import com.pelnotra.imusicos11.phone8.d.PlaylistStore;
import com.pelnotra.imusicos11.phone8.d.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
        AppHost.tap(activity, "Playlists");
        show("10-playlists");
        // New playlist: an empty name is refused, then a name, a gallery photo and three songs.
        AppHost.tap(activity, "New Playlist...");
        AppHost.tap(activity, "Done");
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Road Trip");
        activity.findViewById(R.id.im_playlist).performClick();
        showDialog("11-photo-sheet");
        AppHost.tap(AppHost.dialog(), "Choose from Library");
        File photo = AppHost.picture(new File(System.getProperty("java.io.tmpdir"), "gallery/sunset.png"), 0xFFFF9500);
        AppHost.answer(activity, new Intent().setData(Uri.fromFile(photo)));
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Paper Moon");
        AppHost.tap(AppHost.dialog(), "7 Seas");
        AppHost.tap(AppHost.dialog(), "Lighthouse");
        showDialog("12-add-songs");
        AppHost.tap(AppHost.dialog(), "Done");
        show("13-new-playlist");
        // Lighthouse dragged by its handle to the top, a row at a time, then Paper Moon swiped away.
        RecyclerView added = activity.findViewById(R.id.lv_song_added);
        int row = added.getChildAt(0).getHeight();
        AppHost.drag(added, added.getChildAt(2).findViewById(R.id.img_drag), 0, -1.2f * row);
        AppHost.drag(added, added.getChildAt(1).findViewById(R.id.img_drag), 0, -1.2f * row);
        AppHost.drag(added, AppHost.withText(activity, "Paper Moon"), added.getWidth() * 0.8f, 0);
        show("13-new-playlist-arranged");
        AppHost.tap(activity, "Done");
        show("14-playlists");
        // A second one with a photo from the camera.
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Sunset Drive");
        activity.findViewById(R.id.im_playlist).performClick();
        AppHost.tap(AppHost.dialog(), "Take Photo");
        AppHost.camera(activity, 0xFF34C759);
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Morning Drive");
        AppHost.tap(AppHost.dialog(), "Done");
        show("15-new-playlist-camera");
        AppHost.tap(activity, "Done");
        // Sort by name, then newest first.
        AppHost.tap(activity, "Sort");
        AppHost.tap(AppHost.dialog(), "Title");
        show("16-playlists-by-name");
        AppHost.tap(activity, "Sort");
        AppHost.tap(AppHost.dialog(), "Recently Added");
        AppHost.tap(activity, "Sort");
        showDialog("16-sort-sheet");
        AppHost.tap(AppHost.dialog(), "Cancel");
        show("16-playlists-newest");
        // The more sheet: rename Sunset Drive, then remove it.
        more("Sunset Drive");
        showDialog("17-more-sheet");
        AppHost.tap(AppHost.dialog(), "Rename");
        Dialog rename = AppHost.dialog();
        System.out.println("== save enabled before edit: " + rename.findViewById(R.id.btn_ok).isEnabled());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Evening Drive");
        System.out.println("== save enabled after edit: " + rename.findViewById(R.id.btn_ok).isEnabled());
        showDialog("17-rename");
        AppHost.tap(rename, "Save");
        show("17-playlists-renamed");
        more("Evening Drive");
        AppHost.tap(AppHost.dialog(), "Remove Playlist");
        show("18-playlists-removed");
        // The detail screen: play, shuffle, edit.
        AppHost.tap(activity, "Road Trip");
        show("19-playlist-detail");
        AppHost.tap(activity, "Play");
        System.out.println("== playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        AppHost.tap(activity, "Shuffle");
        System.out.println("== playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        AppHost.tap(activity, "Edit");
        show("20-edit-playlist");
        AppHost.tap(activity, "Add Songs");
        AppHost.tap(AppHost.dialog(), "Morning Drive");
        AppHost.tap(AppHost.dialog(), "Done");
        AppHost.tap(activity, "Done");
        show("21-playlist-detail-edited");
        AppHost.idle(700);
        AppHost.tap(activity, "Play");
        System.out.println("== queue: " + queue());
        activity.onBackPressed();
        AppHost.idle(300);
        // Cancel leaves a new playlist unsaved.
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Not kept");
        AppHost.tap(activity, "Cancel");
        show("22-playlists-after-cancel");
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

    private void showDialog(String name) throws Exception {
        AppHost.idle(300);
        AppHost.screenshot(activity, AppHost.dialog(), name);
        System.out.println("== " + name + ": " + AppHost.texts(AppHost.dialog()));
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
        AppHost.tap(activity, "Songs");
        View songs = activity.findViewById(R.id.recycler_album_artist);
        AppHost.longPress(songs, "Paper Moon");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("== vibrated ms: " + shadowOf(vibrator).getMilliseconds());
        showDialog("50-song-options");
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
        show("51-pick-playlist");
        ((View) AppHost.withText(activity, "Road Trip").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        showAdded("52-added");
        AppHost.longPress(songs, "7 Seas");
        AppHost.tap(AppHost.dialog(), "Add to a Playlist");
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Seven");
        show("53-new-playlist-with-song");
        AppHost.withText(activity, "Done").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        showAdded("53-added");
        for (Playlist playlist : PlaylistStore.getInstance(activity).getPlaylists()) {
            System.out.println("== playlist " + playlist.getName() + ": " + titles(playlist.getTracks()));
        }
        // Delete: Cancel and a tap outside leave the song, the confirmation deletes it everywhere.
        AppHost.idle(700);
        AppHost.tap(songs, "Paper Moon");
        AppHost.idle(700);
        AppHost.tap(songs, "Lighthouse");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        showDialog("54-delete");
        AppHost.tap(AppHost.dialog(), "Cancel");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        AppHost.dialog().findViewById(R.id.relative_touch).performClick();
        AppHost.idle(300);
        show("55-songs-kept");
        AppHost.longPress(songs, "Paper Moon");
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        AppHost.tap(AppHost.dialog(), "Delete Song");
        AppHost.idle(1000);
        show("56-songs-after-delete");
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
        AppHost.screenshot(activity, added, name);
        System.out.println("== " + name + ": " + AppHost.texts(added));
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
