/*
 * Checks how the media library orders and groups the files it reads from a served music folder.
 * library() points AppHost at a folder, initialises the MediaLibrary singleton and wraps it in a
 * DataRepository; get() then waits on the Rx Single each query returns. Sort orders are integer
 * preferences written before a load. The tests cover both a repository that has already loaded and
 * a new one built after the preference changed. Recently played entries are added straight to the
 * RecentlyPlayedStore singleton, and folders are checked against a temporary tree built from the
 * sample files.
 */
package com.pelnotra.imusicos11.phone8;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.media.DataRepository;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;

/** The rules the library lists rest on: letters before digits, sort preferences, folder grouping. */
@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    private static <T> T get(Single<T> single) {
        // The Single may emit on another thread, so the value passes through an AtomicReference
        // and the wait polls it. RxJava forbids null items, so a non-null value means one has
        // arrived.
        AtomicReference<T> out = new AtomicReference<>();
        single.subscribe(out::set);
        AppHost.until(() -> out.get() != null);
        return out.get();
    }

    /** A library over the folder, as MainOS11Activity makes it once permissions are granted. */
    private DataRepository library(File music) throws Exception {
        // Serving the folder comes before init so that the library reads this folder's files.
        AppHost.serve(music);
        MediaLibrary.init(context);
        return new DataRepository(MediaLibrary.getInstance());
    }

    private void sort(String key, int order) {
        // commit() writes the value synchronously, so the next load reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, order).commit();
    }

    private static List<String> titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song song : songs) {
            out.add(song.getTitle());
        }
        return out;
    }

    @Test
    public void songsStartingWithALetterComeFirstInEachSortSaved() throws Exception {
        DataRepository library = library(AppHost.copyMusic(null));
        // "7 Seas" sorts last in title order, even though a digit sorts before letters in plain
        // character order.
        List<String> byTitle = asList("Lighthouse", "Morning Drive", "Paper Moon", "7 Seas");
        assertEquals(byTitle, titles(get(library.getSongs(context))));
        // Later loads sort the songs already read.
        sort("KEY_SORT_SONG", 1);
        // Order 1 takes effect on a repository that has already loaded, without building a new
        // one.
        assertEquals(asList("Morning Drive", "Lighthouse", "7 Seas", "Paper Moon"), titles(get(library.getSongs(context))));
        sort("KEY_SORT_SONG", 0);
        assertEquals(byTitle, titles(get(library.getSongs(context))));
        // A new library reads them in the saved order.
        sort("KEY_SORT_SONG", 1);
        assertEquals(asList("Morning Drive", "Lighthouse", "7 Seas", "Paper Moon"),
                titles(get(library(AppHost.copyMusic(null)).getSongs(context))));
    }

    @Test
    public void recentlyPlayedNewestFirstAndTheOldestDroppedPastEleven() throws Exception {
        DataRepository library = library(AppHost.copyMusic(null));
        List<String> shown = new ArrayList<>();
        // Each entry's key is a timestamp whose last field is the id, so Song 12, keyed ".../12",
        // is the newest.
        for (int id = 1; id <= 12; id++) {
            // The list is also read once when it holds eleven entries, before the twelfth is
            // added. The final read must still hold only eleven, with Song 1 dropped.
            if (id == 12) {
                get(library.getRecentlyPlayed()); // the Library shows the first eleven
            }
            RecentlyPlayedStore.getInstance().addEntry(new RecentlyEntry(String.format("2024/01/01/00/00/%02d", id),
                    new Song(id, 1, null, "Song " + id, "Artist", "/music/" + id + ".mp3", 1, "Album", false, 1000)));
        }
        for (RecentlyEntry entry : get(library.getRecentlyPlayed())) {
            shown.add(entry.getItem().getTitle());
        }
        assertEquals(asList("Song 12", "Song 11", "Song 10", "Song 9", "Song 8", "Song 7", "Song 6", "Song 5",
                "Song 4", "Song 3", "Song 2"), shown);
    }

    @Test
    public void albumsFollowTheSavedSort() throws Exception {
        // The order is set before the library is built, so the first load already uses order 1;
        // the switch back to 0 is read by the same repository.
        sort("KEY_SORT_ALBUM", 1);
        DataRepository library = library(AppHost.copyMusic(null));
        List<String> names = new ArrayList<>();
        for (Album album : get(library.getAlbums(context))) {
            names.add(album.getAlbumName());
        }
        assertEquals(asList("Open Road", "Harbor Lights"), names);
        sort("KEY_SORT_ALBUM", 0);
        assertEquals("Harbor Lights", get(library.getAlbums(context)).get(0).getAlbumName());
    }

    @Test
    public void foldersHoldTheSongsOfTheirOwnDirectory() throws Exception {
        File music = Files.createTempDirectory("music").toFile();
        File sample = new File("src/test/resources/music");
        // Nesting b inside a, and giving a a file of its own, checks that a parent folder does not
        // collect its subfolder's songs.
        new File(music, "a/b").mkdirs();
        new File(music, "c").mkdirs();
        Files.copy(new File(sample, "harbor/lighthouse.mp3").toPath(), new File(music, "a/b/lighthouse.mp3").toPath());
        Files.copy(new File(sample, "road/paper_moon.mp3").toPath(), new File(music, "a/paper_moon.mp3").toPath());
        Files.copy(new File(sample, "road/morning_drive.mp3").toPath(), new File(music, "c/morning_drive.mp3").toPath());
        Files.copy(new File(sample, "harbor/seven_seas.mp3").toPath(), new File(music, "c/seven_seas.mp3").toPath());

        List<String> folders = new ArrayList<>();
        for (MusicFolder folder : get(library(music).getFolders(context))) {
            // Cutting off the temp directory's path leaves a path relative to it, e.g.
            // ".../music123/a/b" becomes "/a/b". Each folder's title is its last path segment.
            folders.add(folder.getTitle() + " " + folder.getPath().substring(music.getPath().length()) + " " + titles(folder.getTracks()));
        }
        // Each folder lists only its own files, so "a" holds Paper Moon but not Lighthouse, which
        // sits in "a/b".
        assertEquals(asList("b /a/b [Lighthouse]", "a /a [Paper Moon]", "c /c [Morning Drive, 7 Seas]"), folders);
    }
}
