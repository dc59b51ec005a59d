/*
 * Robolectric tests walk the main activity as a user would, tapping tabs, rows and buttons, then
 * check the texts on screen and what playback holds. Lookups go through top, the fragment in the
 * view_list container, so views of screens underneath are not matched. The see helper polls
 * because lists load in the background. assertPlaying reads playback from three places: the
 * MusicPlayer track, the service's static songIndex and the service playlist. One test builds a
 * second activity to check that the song order survives.
 */
package com.pelnotra.imusicos11.phone8;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Launch, the Library, Songs, Albums, Artists, Folders and the detail screen, as a user walks them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainOS11Activity activity;

    /** Resets the static state the app keeps to what a new process starts with. */
    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /**
     * Used instead of AppHost.launch alone, so each test that calls it starts with the Library
     * drawn.
     */
    private void launch() throws Exception {
        activity = AppHost.launch();
        see("Recently Added");
    }

    /**
     * Throws if no fragment sits in view_list; the tests call it only after launch has shown the
     * Library.
     */
    private View top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.view_list).getView();
    }

    /**
     * The idle lets work posted by the click run before the next lookup.
     */
    private void tapTop(int id) {
        top().findViewById(id).performClick();
        AppHost.idle(300);
    }

    /** Taps the view showing the text on the screen pushed last (or its clickable parent). */
    private void tapTop(String text) {
        // findViewsWithText matches any text containing the string, ignoring case, so the first
        // match in layout order wins. The loop climbs to whichever ancestor takes clicks.
        ArrayList<View> found = new ArrayList<>();
        top().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle(300);
    }

    /** Waits until the screen shows the text (lists load in the background). */
    private void see(String text) {
        AppHost.until(() -> AppHost.texts(activity).contains(text));
    }

    private List<String> listOnTop(int id) {
        return AppHost.texts(top().findViewById(id));
    }

    private static List<String> titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song song : songs) {
            out.add(song.getTitle());
        }
        return out;
    }

    /** The song playing, its position and the list the service plays from. */
    private static void assertPlaying(String title, int position, String... list) {
        // Position is a 0-based index into the list, and all three checks must agree after a tap.
        assertEquals(title, MusicPlayer.getInstance().getCurrentTrack().getTitle());
        assertEquals(position, ServiceMediaOS11OS11.songIndex);
        assertEquals(asList(list), titles(AppHost.service.get().getPlaylist()));
    }

    @Test
    public void launchLoadsTheSavedThemeAndShowsTheLibrary() throws Exception {
        // commit writes synchronously, so the theme is stored before the activity reads
        // preferences at launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("KEY_THEME_SELECT", "theme_black").commit();
        launch();
        // Both the Library header and its tab read Library; the last four texts are tab labels.
        assertEquals(asList("Library", "Playlists", "Artists", "Albums", "Songs", "Folders", "Recently Added",
                "Library", "Equalizer", "Search", "Settings"), AppHost.texts(activity));
        // theme_black paints the root black and the Songs entry in the accent colour.
        assertEquals(0xFF000000, ((ColorDrawable) activity.root.getBackground()).getColor());
        assertEquals(0xFFFF375F, ((TextView) AppHost.withText(activity, "Songs")).getCurrentTextColor());
    }

    @Test
    public void deniedPermissionsShowTheRationaleWhoseOkAsksAgain() throws Exception {
        // The activity is built without AppHost.launch and before grantPermissions. Setup
        // therefore asks for permissions (request 123, three of them), and denying all three
        // brings up the rationale.
        AppHost.serve(AppHost.copyMusic(null));
        activity = Robolectric.buildActivity(MainOS11Activity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        activity.onRequestPermissionsResult(123, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // Pressing OK issues a new request, seen as a different request object.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        // Granted only now, so the result below finds the permissions held and loads the Library.
        AppHost.grantPermissions();
        activity.onRequestPermissionsResult(123, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.idle(500);
        assertEquals("Library", AppHost.texts(activity).get(0));
    }

    @Test
    public void recentlyPlayedSongsShowNewestFirstInTwoColumnsAndPlay() throws Exception {
        launch();
        AppHost.tap(activity, "Songs");
        see("Paper Moon");
        // Paper Moon plays first, then 7 Seas over a second later, which makes 7 Seas the newest
        // entry.
        tapTop("Paper Moon");
        AppHost.idle(1100); // entries are stamped to the second
        tapTop("7 Seas");
        activity.onBackPressed();
        // Switching to Search and back makes the Library show the updated recents.
        activity.findViewById(R.id.tab_search).performClick();
        activity.findViewById(R.id.tab_library).performClick();
        see("Harbor Lights");
        List<String> texts = AppHost.texts(top());
        // Each tile shows album, then artist, newest first: 7 Seas is on Harbor Lights and Paper
        // Moon on Open Road.
        assertEquals(asList("Harbor Lights", "Marina Vale", "Open Road", "Nora Quill"),
                texts.subList(texts.indexOf("Recently Added") + 1, texts.size()));
        View first = AppHost.withText(activity, "Harbor Lights");
        View second = AppHost.withText(activity, "Open Road");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        // An equal top edge and a larger left edge put the two tiles side by side in one row.
        assertEquals(a[1], b[1]);
        assertTrue(b[0] > a[0]);

        AppHost.idle(1100); // a second after 7 Seas was played
        // The played list follows the tiles: Open Road is the second tile, so Paper Moon plays at
        // index 1 of [7 Seas, Paper Moon].
        AppHost.tap(activity, "Open Road");
        assertPlaying("Paper Moon", 1, "7 Seas", "Paper Moon");
        // Played again, Paper Moon comes first; the other tile plays its own song from the new list.
        AppHost.idle(1100);
        activity.findViewById(R.id.tab_search).performClick();
        AppHost.idle(300);
        activity.findViewById(R.id.tab_library).performClick();
        see("Harbor Lights");
        // Open Road is now first, so Harbor Lights, the second tile, plays 7 Seas at index 1.
        AppHost.tap(activity, "Harbor Lights");
        assertPlaying("7 Seas", 1, "Paper Moon", "7 Seas");
    }

    @Test
    public void songsInLetterSectionsSortedPlayedAndShuffled() throws Exception {
        launch();
        AppHost.tap(activity, "Songs");
        see("7 Seas");
        // Sections follow the title's initial, with # last for titles that start with a digit.
        // Each row shows the title, then the artist.
        assertEquals(asList("L", "Lighthouse", "Marina Vale", "M", "Morning Drive", "Dusty Lane",
                "P", "Paper Moon", "Nora Quill", "#", "7 Seas", "Marina Vale"), listOnTop(R.id.recycler_album_artist));
        View sideBar = top().findViewById(R.id.side_bar);
        RecyclerView list = top().findViewById(R.id.recycler_album_artist);
        // The side bar is read as 27 equal rows; with A in row 0, the middle of row 15 is P.
        float y = sideBar.getHeight() * 15.5f / 27; // "P"
        // A down event alone (downTime 0, x 1) is enough for the bar to start a smooth scroll of
        // the list.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y, 0));
        assertTrue(list.getLayoutManager().isSmoothScrolling());
        AppHost.idle(300);

        tapTop(R.id.txt_sort);
        // Choosing artist order regroups the songs under each artist's initial.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        AppHost.idle(300);
        List<String> byArtist = asList("D", "Morning Drive", "Dusty Lane", "M", "Lighthouse", "Marina Vale",
                "7 Seas", "Marina Vale", "N", "Paper Moon", "Nora Quill");
        assertEquals(byArtist, listOnTop(R.id.recycler_album_artist));
        // Play starts at index 0 with the rows in their shown order, section headers left out.
        tapTop(R.id.linear_play);
        assertPlaying("Morning Drive", 0, "Morning Drive", "Lighthouse", "7 Seas", "Paper Moon");
        AppHost.debounce(activity);
        tapTop("Paper Moon");
        assertPlaying("Paper Moon", 3, "Morning Drive", "Lighthouse", "7 Seas", "Paper Moon");

        // A restart keeps the order.
        activity = Robolectric.buildActivity(MainOS11Activity.class).setup().get();
        see("Recently Added");
        AppHost.tap(activity, "Songs");
        see("7 Seas");
        assertEquals(byArtist, listOnTop(R.id.recycler_album_artist));
        tapTop(R.id.linear_shuffle);
        assertEquals(3, ServiceMediaOS11OS11.shuffleMode);
        // Shuffle order is not fixed, so the test only checks that the current track is in the
        // list.
        assertTrue(titles(AppHost.service.get().getPlaylist()).contains(MusicPlayer.getInstance().getCurrentTrack().getTitle()));
    }

    @Test
    public void albumsArtistsAndFoldersOpenTheirDetailWhoseSongsPlay() throws Exception {
        launch();
        AppHost.tap(activity, "Albums");
        see("Open Road");
        // Albums are sorted by title, each followed by its artist.
        assertEquals(asList("Harbor Lights", "Marina Vale", "Open Road", "Dusty Lane"), listOnTop(R.id.recycler_album_artist));
        tapTop("Open Road");
        see("Paper Moon");
        // Detail rows: back label, name, artist, count and the two buttons, then pairs of track
        // number and title.
        assertEquals(asList("Albums", "Open Road", "Dusty Lane", "2 songs", "Play", "Shuffle",
                "1", "Morning Drive", "2", "Paper Moon"), AppHost.texts(top()));
        tapTop("Paper Moon");
        assertPlaying("Paper Moon", 1, "Morning Drive", "Paper Moon");
        // The first back returns to the Albums list, the second to the Library, where the next tab
        // is tapped.
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);

        AppHost.tap(activity, "Artists");
        see("Nora Quill");
        assertEquals(asList("Dusty Lane", "Marina Vale", "Nora Quill"), listOnTop(R.id.recycler_album_artist));
        tapTop("Marina Vale");
        see("Lighthouse");
        assertEquals(asList("Artists", "Marina Vale", "1 albums", "2 songs", "Play", "Shuffle",
                "1", "7 Seas", "2", "Lighthouse"), AppHost.texts(top()));
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);

        AppHost.tap(activity, "Folders");
        see("road");
        List<String> folders = listOnTop(R.id.recycler_album_artist);
        // The indices pick out the section letters, folder names and counts, skipping the rows
        // between them.
        assertEquals(asList("H", "harbor", "2 songs", "R", "road", "2 songs"),
                asList(folders.get(0), folders.get(1), folders.get(3), folders.get(4), folders.get(5), folders.get(7)));
        tapTop("harbor");
        assertEquals(asList("Folders", "harbor", "2 songs", "Play", "Shuffle",
                "1", "Lighthouse", "2", "7 Seas"), AppHost.texts(top()));
        AppHost.debounce(activity);
        // Tapping the second row plays index 1 of the folder's own list.
        tapTop("7 Seas");
        assertPlaying("7 Seas", 1, "Lighthouse", "7 Seas");
    }

    @Test
    public void detailPlayStartsItsOwnListAndShuffleShufflesIt() throws Exception {
        launch();
        AppHost.tap(activity, "Albums");
        see("Harbor Lights");
        tapTop("Harbor Lights");
        see("Lighthouse");
        tapTop(R.id.linear_play);
        assertPlaying("7 Seas", 0, "7 Seas", "Lighthouse");
        // One back lands on the Albums list, where Open Road is tapped.
        tapTop(R.id.linear_back_library);
        tapTop("Open Road");
        see("Paper Moon");
        AppHost.debounce(activity);
        tapTop(R.id.linear_play);
        assertPlaying("Morning Drive", 0, "Morning Drive", "Paper Moon");
        AppHost.debounce(activity);
        tapTop(R.id.linear_shuffle);
        assertEquals(3, ServiceMediaOS11OS11.shuffleMode);
        // After shuffle the service's playlist stays in album order while shuffleMode changes.
        assertEquals(asList("Morning Drive", "Paper Moon"), titles(AppHost.service.get().getPlaylist()));
    }
}
