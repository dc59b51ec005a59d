/*
 * Robolectric tests that open a song's options sheet with a long press and check what each of its
 * rows does. They cover the vibration, the song's art, sharing, play next and play later, adding
 * to a playlist, deleting, and the sheet surviving an activity recreate. Each test drives the
 * launched MainOS11Activity through AppHost. Results are read back from the media service's
 * playlist, the MusicPlayer singleton's current track, the MediaStore rows, RecentlyPlayedStore
 * and the saved playlists. The option and play helpers use the songs field, so openSongs must run
 * before them.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.google.common.io.ByteStreams;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A long press on a song: the options sheet and each of its rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongOptionsTest {
    /**
     * Replaced in setUp before every test, so no test sees another test's activity.
     */
    private MainOS11Activity activity;
    /**
     * Stays null until openSongs runs; option, play and the long presses search this list for a
     * title.
     */
    private View songs;

    @Before
    public void setUp() throws Exception {
        // AppHost.newProcess runs before AppHost.launch, so every test starts its activity after
        // the same preparation.
        AppHost.newProcess();
        activity = AppHost.launch();
    }

    private void openSongs() {
        // The list is looked up after the tap, so it is the list the Songs screen shows.
        AppHost.tap(activity, "Songs");
        songs = activity.findViewById(R.id.recycler_album_artist);
    }

    /** Long-presses the song in the list and taps the row of the sheet. */
    private void option(String title, String row) {
        // The long press opens the sheet, and the tap then goes to the named row of the dialog
        // AppHost.dialog returns.
        AppHost.longPress(songs, title);
        AppHost.tap(AppHost.dialog(), row);
    }

    private void play(String title) {
        // AppHost.debounce runs on both sides of the click, as it does around other taps that
        // start playback in these tests.
        AppHost.debounce(activity);
        View view = AppHost.withText(songs, title);
        // The title's own text view is not the clickable part, so the loop climbs to the first
        // clickable ancestor, the row, and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.debounce(activity);
    }

    /**
     * Titles in the media service's playlist order, so tests can compare the whole queue,
     * duplicates included, with one list.
     */
    private List<String> queue() {
        List<String> out = new ArrayList<>();
        for (Song song : activity.getMediaService().getPlaylist()) {
            out.add(song.getTitle());
        }
        return out;
    }

    private String playing() {
        // Throws if nothing is playing, so tests first wait until a current track exists.
        return MusicPlayer.getInstance().getCurrentTrack().getTitle();
    }

    private Song song(String title) {
        // Reads the same MediaStore rows the app lists, through MediaLibrary.readSongs, and
        // returns the first song with this exact title, or null if none has it.
        for (Song song : MediaLibrary.readSongs(activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, null, null, null), activity)) {
            if (song.getTitle().equals(title)) {
                return song;
            }
        }
        return null;
    }

    /**
     * Titles in the order loadEntries gives; the delete test plays Paper Moon and then Lighthouse
     * and expects them in that order.
     */
    private static List<String> recent() {
        List<String> out = new ArrayList<>();
        for (RecentlyEntry entry : RecentlyPlayedStore.getInstance().loadEntries()) {
            out.add(entry.getItem().getTitle());
        }
        return out;
    }

    /**
     * Draws the laid-out view into a bitmap of its own size and returns the centre pixel. A view
     * with zero width or height makes createBitmap throw.
     */
    private static int pixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void longPressVibratesAndShowsTheSongWithItsArt() {
        openSongs();
        AppHost.longPress(songs, "7 Seas");
        // The long press must vibrate for exactly 50 ms.
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Dialog sheet = AppHost.dialog();
        // The sheet's first three texts are the title, the artist and the album.
        assertEquals(Arrays.asList("7 Seas", "Marina Vale", "Harbor Lights"), AppHost.texts(sheet).subList(0, 3));
        Bitmap cover = BitmapFactory.decodeFile(song("7 Seas").getAlbumArtPath());
        View art = sheet.findViewById(R.id.img_song_play);
        // The cover's centre colour is the reference; the loop below waits for the art loaded into
        // the sheet to match it.
        int blue = cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2);
        // Glide decodes to RGB_565, so each channel may be a few steps off.
        AppHost.until(() -> Math.abs(Color.red(pixel(art)) - Color.red(blue)) < 8
                && Math.abs(Color.green(pixel(art)) - Color.green(blue)) < 8 && Math.abs(Color.blue(pixel(art)) - Color.blue(blue)) < 8);
    }

    /** A finger held on the song's row past the long-press time, then lifted. */
    private static void hold(View list, String title) {
        // Like play, this climbs to the row that takes long clicks, because the text view does
        // not.
        View row = AppHost.withText(list, title);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN at (5, 5) in row coordinates starts a real touch, not a performLongClick
        // call.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The main looper runs 200 ms past the long-press timeout, so the long-press callback the
        // view posted on the down event runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event reuses the down time, so it ends the same gesture; the test then checks
        // that this release plays nothing.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.idle(300);
    }

    @Test
    public void holdingASongInAListOrADetailOpensItsOptionsAndPlaysNothing() {
        openSongs();
        // A real held touch, unlike AppHost.longPress, must open the sheet without the release
        // also counting as a tap on the song.
        hold(songs, "7 Seas");
        assertEquals("7 Seas", AppHost.texts(AppHost.dialog()).get(0));
        assertNull(MusicPlayer.getInstance().getCurrentTrack());
        AppHost.dialog().dismiss();
        // Dismissing the sheet and going back returns to the Library rows, so the Albums tap can
        // find its text.
        activity.onBackPressed();
        AppHost.idle(300);
        AppHost.tap(activity, "Albums");
        AppHost.tap(activity, "Harbor Lights");
        // The same check on an album's detail list, which has its own recycler.
        hold(activity.findViewById(R.id.recycler_detail_album_artist), "Lighthouse");
        assertEquals("Lighthouse", AppHost.texts(AppHost.dialog()).get(0));
        assertNull(MusicPlayer.getInstance().getCurrentTrack());
    }

    @Test
    public void shareOpensAChooserWithTheAudioFile() throws Exception {
        openSongs();
        AppHost.longPress(songs, "Paper Moon");
        Dialog sheet = AppHost.dialog();
        AppHost.tap(sheet, "Share Song");
        // Tapping Share closes the sheet before the chooser starts.
        assertFalse(sheet.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // A content uri that the receiving app may read, giving the file's bytes.
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The send intent must grant read access to the content uri, or the receiving app could
        // not open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the shared uri through the content resolver must give exactly the song file's
        // bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(new File(song("Paper Moon").getFilePath()).toPath()), ByteStreams.toByteArray(in));
        }
    }

    @Test
    public void theSheetComesBackWithItsSongAndActsWhenTheActivityIsRecreated() {
        openSongs();
        AppHost.longPress(songs, "Paper Moon");
        // The sheet is open when the activity is recreated; after the 500 ms idle it must be back
        // with the same song and its rows must still work.
        activity.recreate();
        AppHost.idle(500);
        Dialog sheet = AppHost.dialog();
        assertEquals(Arrays.asList("Paper Moon", "Nora Quill", "Open Road"), AppHost.texts(sheet).subList(0, 3));
        AppHost.tap(sheet, "Play Next");
        AppHost.until(() -> MusicPlayer.getInstance().getCurrentTrack() != null);
        assertEquals("Paper Moon", playing());
    }

    @Test
    public void playNextStartsAnEmptyQueueAndOtherwiseGoesRightAfterTheCurrentSong() {
        openSongs();
        // With nothing playing, Play Next starts playback, and the queue holds just this song.
        option("Paper Moon", "Play Next");
        AppHost.until(() -> MusicPlayer.getInstance().getCurrentTrack() != null);
        assertEquals("Paper Moon", playing());
        assertEquals(Arrays.asList("Paper Moon"), queue());

        play("Lighthouse");
        // Tapping Lighthouse in the list makes the queue run from Lighthouse onward: Lighthouse,
        // Morning Drive, Paper Moon, then 7 Seas.
        assertEquals(Arrays.asList("Lighthouse", "Morning Drive", "Paper Moon", "7 Seas"), queue());
        option("7 Seas", "Play Next");
        // Play Next inserts 7 Seas at index 1, right after the current song, and leaves its later
        // copy in place, so the queue grows from 4 to 5 songs.
        assertEquals(Arrays.asList("Lighthouse", "7 Seas", "Morning Drive", "Paper Moon", "7 Seas"), queue());
        assertEquals("Lighthouse", playing());
    }

    @Test
    public void playLaterStartsAnEmptyQueueAndOtherwiseGoesToTheEnd() {
        openSongs();
        // Play Later on an empty queue also starts playback with that song.
        option("7 Seas", "Play Later");
        AppHost.until(() -> MusicPlayer.getInstance().getCurrentTrack() != null);
        assertEquals("7 Seas", playing());
        // Debounced after playback starts, so the next option is not taken as part of the same
        // burst of taps.
        AppHost.debounce(activity);
        option("Paper Moon", "Play Later");
        option("Lighthouse", "Play Later");
        // Each Play Later appends to the end, in the order the options were chosen.
        assertEquals(Arrays.asList("7 Seas", "Paper Moon", "Lighthouse"), queue());
        assertEquals("7 Seas", playing());
    }

    @Test
    public void addToPlaylistPicksOneSavesAndShowsAddedForTwoSeconds() throws Exception {
        // The playlist is saved before the Songs screen opens, so the picker lists Road Trip next
        // to New Playlist....
        PlaylistStore.getInstance(activity).addPlaylist(new Playlist(null, "Road Trip", new ArrayList<>(Arrays.asList(song("Lighthouse"))), "2024/05/01/10/00/00"));
        PlaylistStore.getInstance(activity).savePlaylists();
        openSongs();
        option("Paper Moon", "Add to a Playlist");
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("New Playlist...", "Road Trip")));
        ((View) AppHost.withText(activity, "Road Trip").getParent()).performClick();

        // Picking a playlist closes the picker.
        assertFalse(AppHost.texts(activity).contains("New Playlist..."));
        Playlist saved = PlaylistStoreTest.freshStore().loadPlaylists().get(0);
        // Index 1: the added song follows Lighthouse, the playlist's first track.
        assertEquals("Paper Moon", saved.getTracks().get(1).getTitle());
        Dialog added = AppHost.dialog();
        assertEquals(Arrays.asList("Added to Road Trip"), AppHost.texts(added));
        // After 1900 ms the "added" dialog still shows, and 150 ms later it is gone, so it closes
        // between 1.9 s and 2.05 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(added.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(added.isShowing());
    }

    @Test
    public void addToANewPlaylistStartsWithTheSong() throws Exception {
        openSongs();
        option("7 Seas", "Add to a Playlist");
        AppHost.tap(activity, "New Playlist...");
        View added = activity.findViewById(R.id.lv_song_added);
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("Add Songs", "7 Seas")));
        // This looks for 7 Seas inside the added-songs list itself, not just anywhere on the
        // screen.
        AppHost.withText(added, "7 Seas");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Seven");
        AppHost.withText(activity, "Done").performClick();

        assertFalse(AppHost.texts(activity).contains("New Playlist..."));
        assertEquals(Arrays.asList("Added to Seven"), AppHost.texts(AppHost.dialog()));
        Playlist saved = PlaylistStoreTest.freshStore().loadPlaylists().get(0);
        assertEquals("Seven", saved.getName());
        assertEquals("7 Seas", saved.getTracks().get(0).getTitle());
        // The new playlist holds the song once, not twice.
        assertEquals(1, saved.getTracks().size());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileRowRecentAndPlaylistEntries() throws Exception {
        Song moon = song("Paper Moon");
        // Paper Moon is also in a saved playlist, and is played below, so the delete can be
        // checked in the recent list and the playlist too.
        PlaylistStore.getInstance(activity).addPlaylist(new Playlist(null, "Road Trip", new ArrayList<>(Arrays.asList(moon, song("7 Seas"))), "2024/05/01/10/00/00"));
        PlaylistStore.getInstance(activity).savePlaylists();
        openSongs();
        play("Paper Moon");
        play("Lighthouse");
        assertEquals(Arrays.asList("Paper Moon", "Lighthouse"), recent());

        option("Paper Moon", "Delete from Library");
        // Cancel must leave the song.
        AppHost.tap(AppHost.dialog(), "Cancel");
        option("Paper Moon", "Delete from Library");
        // The tap on relative_touch stands for a tap outside the confirmation; like Cancel, it
        // must keep the file and the row.
        AppHost.dialog().findViewById(R.id.relative_touch).performClick();
        AppHost.idle(300);
        assertTrue(new File(moon.getFilePath()).exists());
        AppHost.withText(songs, "Paper Moon");

        option("Paper Moon", "Delete from Library");
        AppHost.tap(AppHost.dialog(), "Delete Song");
        // The row leaves the list asynchronously, so the test waits for it before checking the
        // file, the MediaStore row, the recent list and the playlist.
        AppHost.until(() -> !AppHost.texts(activity).contains("Paper Moon"));
        assertFalse(new File(moon.getFilePath()).exists());
        // The song's MediaStore row is gone: a query by its id returns zero rows.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_id=" + moon.getId(), null, null)) {
            assertEquals(0, row.getCount());
        }
        assertEquals(Arrays.asList("Lighthouse"), recent());
        // The playlist keeps its other track, 7 Seas, and loses only the deleted song.
        List<Song> tracks = PlaylistStoreTest.freshStore().loadPlaylists().get(0).getTracks();
        assertEquals(1, tracks.size());
        assertEquals("7 Seas", tracks.get(0).getTitle());
    }

    @Test
    public void deleteFromAPlaylistDetailReloadsItWithoutTheSong() {
        PlaylistStore.getInstance(activity).addPlaylist(new Playlist(null, "Road Trip", new ArrayList<>(Arrays.asList(song("Paper Moon"), song("7 Seas"))), "2024/05/01/10/00/00"));
        PlaylistStore.getInstance(activity).savePlaylists();
        AppHost.tap(activity, "Playlists");
        AppHost.tap(activity, "Road Trip");
        View list = activity.findViewById(R.id.recycler_detail_album_artist);
        AppHost.longPress(list, "Paper Moon");
        // A long press in a playlist's detail list vibrates for 50 ms, as in Songs.
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        AppHost.tap(AppHost.dialog(), "Delete from Library");
        AppHost.tap(AppHost.dialog(), "Delete Song");
        // The detail screen reloads without the deleted song but still lists 7 Seas.
        AppHost.until(() -> !AppHost.texts(activity).contains("Paper Moon"));
        assertTrue(AppHost.texts(activity).contains("7 Seas"));
    }
}
