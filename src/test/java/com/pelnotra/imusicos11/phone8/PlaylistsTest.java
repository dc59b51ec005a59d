/*
 * Drives the Playlists screens of MainOS11Activity the way a user would, through the AppHost
 * helpers, and checks the results in three places: the rows on screen, the in-memory
 * PlaylistStore, and a freshly loaded store, which proves the data was written out. Songs come
 * from the device's media store through MediaLibrary, so tests pick them by title. Native graphics
 * mode lets pixel read the colours that were actually drawn, which is how the tests confirm that a
 * chosen photo is shown. The fixed screen qualifiers keep all rows of these short lists laid out.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Library -> Playlists: new playlist, list, sort, rename / remove, detail, edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaylistsTest {
    private MainOS11Activity activity;

    /** What a new process starts with. */
    @Before
    public void setUp() throws Exception {
        // Each test starts with a new process, so no store, player or saved playlist carries over
        // from the previous test.
        AppHost.newProcess();
    }

    private PlaylistStore store() {
        // The activity must already be launched, because the context comes from it.
        return PlaylistStore.getInstance(activity);
    }

    /** The songs of the sample music, as the media store gives them. */
    private List<Song> library() throws Exception {
        // The projection lists the columns that readSongs is given. The cursor is handed over
        // unfiltered and unsorted, so every song in the media store is read.
        return MediaLibrary.readSongs(activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, null, null, null), activity);
    }

    private Song song(String title) throws Exception {
        for (Song song : library()) {
            if (song.getTitle().equals(title)) {
                return song;
            }
        }
        // A missing title fails the test with that title as the message, instead of handing a null
        // to a Playlist.
        throw new AssertionError(title);
    }

    /** Two playlists saved before the app starts: Road Trip (older) and Summer. */
    private void launchWithPlaylists() throws Exception {
        // The store is filled and saved after launch but before the Playlists tab is opened, so
        // the list reads both playlists when it first shows. Road Trip has the earlier id, which
        // makes Summer come first under Recently Added.
        activity = AppHost.launch();
        store().addPlaylist(new Playlist(null, "Road Trip", new ArrayList<>(Arrays.asList(song("Lighthouse"), song("7 Seas"))), "2024/05/01/10/00/00"));
        store().addPlaylist(new Playlist(null, "Summer", new ArrayList<>(Arrays.asList(song("Morning Drive"))), "2024/06/01/10/00/00"));
        store().savePlaylists();
        AppHost.tap(activity, "Playlists");
    }

    private static List<String> titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song song : songs) {
            out.add(song.getTitle());
        }
        return out;
    }

    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_play_list);
        List<String> out = new ArrayList<>();
        // Only the RecyclerView's attached children are read, so this reports the rows that are
        // laid out, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return out;
    }

    private static int pixel(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A single sample from the centre is enough, since the test pictures are filled with one
        // colour.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** A new playlist "Mix" being made with three songs; the list of the songs added. */
    private RecyclerView newMix() throws Exception {
        activity = AppHost.launch();
        AppHost.tap(activity, "Playlists");
        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Mix");
        // The songs are added in this order, so the rows of the added list start as Paper Moon, 7
        // Seas, Lighthouse.
        addSongs("Paper Moon", "7 Seas", "Lighthouse");
        return activity.findViewById(R.id.lv_song_added);
    }

    private void addSongs(String... titles) {
        AppHost.tap(activity, "Add Songs");
        Dialog picker = AppHost.dialog();
        for (String title : titles) {
            AppHost.tap(picker, title);
        }
        // Done closes the picker and copies the marked songs into the editor's added list.
        AppHost.tap(picker, "Done");
    }

    @Test
    public void newPlaylistWithGalleryPhotoAndSongsIsSavedAndListed() throws Exception {
        activity = AppHost.launch();
        AppHost.tap(activity, "Playlists");
        AppHost.tap(activity, "New Playlist...");
        // Done with an empty name only shows the toast. The store check below shows that nothing
        // was created.
        AppHost.tap(activity, "Done");
        assertEquals("Input Playlist Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().getPlaylists().size());

        ((EditText) activity.findViewById(R.id.edt_name)).setText("Road Trip");
        activity.findViewById(R.id.im_playlist).performClick();
        AppHost.tap(AppHost.dialog(), "Choose from Library");
        // The picture is a file filled with one colour, so the centre pixel of the playlist image
        // tells whether that file is the one shown.
        File photo = AppHost.picture(new File(activity.getCacheDir(), "sunset.png"), 0xFFFF9500);
        // answer returns the intent the activity started and feeds back the photo's Uri as its
        // result. The check below shows the request was a pick.
        Intent pick = AppHost.answer(activity, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        View image = activity.findViewById(R.id.im_playlist);
        // The image is polled because it may appear some time after the result arrives.
        AppHost.until(() -> pixel(image) == 0xFFFF9500);

        AppHost.tap(activity, "Add Songs");
        Dialog picker = AppHost.dialog();
        assertTrue(AppHost.texts(picker).containsAll(Arrays.asList("Lighthouse", "Morning Drive", "Paper Moon", "7 Seas")));
        AppHost.tap(picker, "Paper Moon");
        AppHost.tap(picker, "7 Seas");
        // The mark lives in the row that holds the title, so the helper climbs from the title text
        // to its parent row.
        View mark = ((View) AppHost.withText(picker.getWindow().getDecorView(), "7 Seas").getParent()).findViewById(R.id.img_add);
        View unmarked = ((View) AppHost.withText(picker.getWindow().getDecorView(), "Lighthouse").getParent()).findViewById(R.id.img_add);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(View.INVISIBLE, unmarked.getVisibility());
        assertTrue(AppHost.texts(picker).contains("2 songs selected"));
        AppHost.tap(picker, "Done");
        AppHost.tap(activity, "Done");

        assertEquals(Arrays.asList("Road Trip"), rows());
        RecyclerView list = activity.findViewById(R.id.recycler_view_play_list);
        AppHost.until(() -> pixel(list.getChildAt(0).findViewById(R.id.img_playlist)) == 0xFFFF9500);
        // Reading through a new store proves the playlist was saved, not only held in memory.
        Playlist saved = PlaylistStoreTest.freshStore().loadPlaylists().get(0);
        assertEquals("Road Trip", saved.getName());
        // The key saved for the playlist is the picked file's Uri as a string.
        assertEquals(Uri.fromFile(photo).toString(), saved.getKey());
        // The tracks keep the order in which they were tapped in the picker.
        assertEquals(Arrays.asList("Paper Moon", "7 Seas"), titles(saved.getTracks()));
    }

    @Test
    public void cameraPhotoShowsInPlaceAndCancelSavesNothing() throws Exception {
        activity = AppHost.launch();
        AppHost.tap(activity, "Playlists");
        AppHost.tap(activity, "New Playlist...");
        activity.findViewById(R.id.im_playlist).performClick();
        AppHost.tap(AppHost.dialog(), "Take Photo");
        // camera stands in for the camera app's answer with a picture of the given colour.
        AppHost.camera(activity, 0xFF34C759);
        View image = activity.findViewById(R.id.im_playlist);
        AppHost.until(() -> pixel(image) == 0xFF34C759);

        AppHost.tap(activity, "Cancel");
        // Cancel goes back to the list screen, where New Playlist... shows and the editor's Add
        // Songs does not.
        assertTrue(AppHost.texts(activity).contains("New Playlist..."));
        assertFalse(AppHost.texts(activity).contains("Add Songs"));
        assertEquals(0, store().getPlaylists().size());
    }

    @Test
    public void dragReordersAndSwipeRemovesSongs() throws Exception {
        RecyclerView added = newMix();
        int row = added.getChildAt(0).getHeight();
        // Dragging the third row's handle up by 1.2 rows moves Lighthouse above 7 Seas, giving
        // Paper Moon, Lighthouse, 7 Seas.
        AppHost.drag(added, added.getChildAt(2).findViewById(R.id.img_drag), 0, -1.2f * row);
        // A sideways swipe of 80% of the width removes Paper Moon, which leaves Lighthouse, 7
        // Seas.
        AppHost.drag(added, AppHost.withText(added, "Paper Moon"), added.getWidth() * 0.8f, 0);
        AppHost.tap(activity, "Done");

        assertEquals(Arrays.asList("Lighthouse", "7 Seas"), titles(store().getPlaylists().get(0).getTracks()));
    }

    @Test
    public void removeAfterASwipeRemovesTheRowTapped() throws Exception {
        RecyclerView added = newMix();
        AppHost.drag(added, AppHost.withText(added, "Paper Moon"), added.getWidth() * 0.8f, 0);
        ((View) AppHost.withText(added, "7 Seas").getParent()).findViewById(R.id.img_remove_song).performClick();
        AppHost.tap(activity, "Done");

        assertEquals(Arrays.asList("Lighthouse"), titles(store().getPlaylists().get(0).getTracks()));
    }

    @Test
    public void listKeepsItsModeAfterAddingASongFromItsDetail() throws Exception {
        launchWithPlaylists();
        AppHost.tap(activity, "Road Trip");
        AppHost.longPress(activity.findViewById(R.id.recycler_detail_album_artist), "Lighthouse");
        AppHost.tap(AppHost.dialog(), "Add to a Playlist");
        // The playlist picker is a fragment found by its tag. Tapping the Summer row adds
        // Lighthouse to Summer.
        View picker = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PLAYLIST").getView();
        ((View) AppHost.withText(picker, "Summer").getParent()).performClick();
        AppHost.dialog().dismiss();
        activity.onBackPressed();
        AppHost.idle(300);

        AppHost.tap(activity, "New Playlist...");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Night");
        AppHost.tap(activity, "Done");
        // Night is appended after the existing rows. This order is neither by title nor newest
        // first, so the list kept the mode it had before the detail screen was opened.
        assertEquals(Arrays.asList("Road Trip", "Summer", "Night"), rows());
        AppHost.tap(activity, "Summer");
        // Summer now lists the song added from Road Trip's detail screen.
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("Summer", "2 songs", "Morning Drive", "Lighthouse")));
    }

    @Test
    public void listSurvivesARestart() throws Exception {
        launchWithPlaylists();
        assertEquals(Arrays.asList("Road Trip", "Summer"), rows());

        // A restart rebuilds everything from the saved data, so the same rows have to appear
        // again.
        AppHost.newProcess();
        activity = AppHost.launch();
        AppHost.tap(activity, "Playlists");
        assertEquals(Arrays.asList("Road Trip", "Summer"), rows());
    }

    @Test
    public void sortSheetSortsByNameOrNewestAndShowsTheSavedChoice() throws Exception {
        launchWithPlaylists();
        AppHost.tap(activity, "Sort");
        AppHost.tap(AppHost.dialog(), "Recently Added");
        assertEquals(Arrays.asList("Summer", "Road Trip"), rows());
        // The choice is saved as an int: 1 after Recently Added here, and 0 after Title below.
        assertEquals(1, store().getPreferences().getInt("KEY_SORT_PLAYLIST", -1));

        AppHost.tap(activity, "Sort");
        Dialog sheet = AppHost.dialog();
        // Reopening the sheet marks the saved choice. With Recently Added, img_sort_artist shows
        // and img_sort_title is gone.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.img_sort_artist).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.img_sort_title).getVisibility());
        AppHost.tap(sheet, "Title");
        assertEquals(Arrays.asList("Road Trip", "Summer"), rows());
        assertEquals(0, store().getPreferences().getInt("KEY_SORT_PLAYLIST", -1));
        AppHost.tap(activity, "Sort");
        assertEquals(View.VISIBLE, AppHost.dialog().findViewById(R.id.img_sort_title).getVisibility());
        assertEquals(View.GONE, AppHost.dialog().findViewById(R.id.img_sort_artist).getVisibility());
    }

    @Test
    public void moreSheetRenamesAndRemoves() throws Exception {
        launchWithPlaylists();
        ((View) AppHost.withText(activity, "Summer").getParent()).findViewById(R.id.img_detail).performClick();
        AppHost.idle(300);
        // The sheet shows the playlist's name and its track count, written as "1 songs" even for a
        // single song.
        assertTrue(AppHost.texts(AppHost.dialog()).containsAll(Arrays.asList("Summer", "1 songs")));
        AppHost.tap(AppHost.dialog(), "Rename");
        Dialog rename = AppHost.dialog();
        // Save stays disabled until the name field has text.
        assertFalse(rename.findViewById(R.id.btn_ok).isEnabled());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Night");
        assertTrue(rename.findViewById(R.id.btn_ok).isEnabled());
        AppHost.tap(rename, "Save");
        assertEquals(Arrays.asList("Road Trip", "Night"), rows());
        // Summer is the second playlist in the saved list, and the rename replaced its name in
        // place.
        assertEquals("Night", PlaylistStoreTest.freshStore().loadPlaylists().get(1).getName());

        ((View) AppHost.withText(activity, "Road Trip").getParent()).findViewById(R.id.img_detail).performClick();
        AppHost.idle(300);
        AppHost.tap(AppHost.dialog(), "Remove Playlist");
        assertEquals(Arrays.asList("Night"), rows());
        // The removal is saved as well, not just dropped from the screen.
        assertEquals(1, PlaylistStoreTest.freshStore().loadPlaylists().size());
    }

    @Test
    public void detailPlaysShufflesAndEditReplacesThePlaylist() throws Exception {
        launchWithPlaylists();
        AppHost.tap(activity, "Road Trip");
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("Road Trip", "2 songs", "Lighthouse", "7 Seas", "Edit")));
        AppHost.tap(activity, "Play");
        AppHost.until(() -> MusicPlayer.getInstance().getCurrentTrack() != null);
        assertEquals("Lighthouse", MusicPlayer.getInstance().getCurrentTrack().getTitle());
        // Play hands the media service this playlist's songs in their stored order and starts the
        // first one.
        assertEquals(Arrays.asList("Lighthouse", "7 Seas"), titles(activity.getMediaService().getPlaylist()));

        AppHost.debounce(activity);
        AppHost.tap(activity, "Shuffle");
        // After Shuffle the service's static shuffle mode reads 3, and the current track is still
        // one of this playlist's songs.
        assertEquals(3, ServiceMediaOS11OS11.shuffleMode);
        assertTrue(Arrays.asList("Lighthouse", "7 Seas").contains(MusicPlayer.getInstance().getCurrentTrack().getTitle()));

        AppHost.tap(activity, "Edit");
        assertEquals("Road Trip", ((EditText) activity.findViewById(R.id.edt_name)).getText().toString());
        RecyclerView added = activity.findViewById(R.id.lv_song_added);
        // Edit opens the editor filled with the playlist's name and its two songs.
        assertEquals(2, added.getChildCount());
        addSongs("Morning Drive");
        AppHost.tap(activity, "Done");
        // Done replaces the playlist under its existing id. The count check shows that no second
        // copy was added.
        assertEquals(Arrays.asList("Lighthouse", "7 Seas", "Morning Drive"), titles(store().getPlaylist("2024/05/01/10/00/00").getTracks()));
        assertEquals(2, store().getPlaylists().size());
        // The detail screen shows the edited playlist as soon as Done returns.
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("3 songs", "Morning Drive")));

        AppHost.debounce(activity);
        AppHost.tap(activity, "Play");
        // Play now uses the edited list, not the one that was playing before the edit.
        assertEquals(Arrays.asList("Lighthouse", "7 Seas", "Morning Drive"), titles(activity.getMediaService().getPlaylist()));
    }

    @Test
    public void playStartsThePlaylistShownNotTheOnePlayedBefore() throws Exception {
        launchWithPlaylists();
        AppHost.tap(activity, "Road Trip");
        AppHost.tap(activity, "Play");
        AppHost.debounce(activity);
        activity.onBackPressed();
        AppHost.tap(activity, "Summer");
        AppHost.tap(activity, "Play");
        AppHost.idle(300);
        // Summer's single song plays, so Play takes the songs of the playlist on screen even while
        // Road Trip's queue is loaded.
        assertEquals("Morning Drive", MusicPlayer.getInstance().getCurrentTrack().getTitle());
        assertEquals(Arrays.asList("Morning Drive"), titles(activity.getMediaService().getPlaylist()));
    }
}
