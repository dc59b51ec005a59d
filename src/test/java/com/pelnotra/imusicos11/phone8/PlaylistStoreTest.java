/*
 * Checks PlaylistStore by itself, with no screen, under Robolectric so that getInstance gets a
 * real application context and its preferences. Each test starts from freshStore, which clears the
 * static singleton so the next getInstance builds a new store. Calling it again partway through a
 * test stands for a restart, because the saved preferences outlive the cleared instance.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** PlaylistStore's rules: playlists are found by their id (the creation time), saved as JSON. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistStoreTest {
    private PlaylistStore store;

    /** A new process starts without a store. */
    static PlaylistStore freshStore() throws Exception {
        // Reflection reaches the private static field. Without clearing it, getInstance would
        // return the store from an earlier test, with that test's playlists still in memory.
        Field instance = PlaylistStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return PlaylistStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Song song(int id, String title) {
        // The file path is built from the title, so song(4, "Moon") carries the path that the load
        // test expects back.
        return new Song(id, 1, null, title, "Artist", "/music/" + title + ".mp3", 1, "Album", false, 1000);
    }

    private static Playlist playlist(String name, String id, Song... songs) {
        // The songs go into a mutable ArrayList because the store appends tracks to this same
        // list. The null first argument is the key that getKey returns.
        return new Playlist(null, name, new ArrayList<>(Arrays.asList(songs)), id);
    }

    @Before
    public void setUp() throws Exception {
        store = freshStore();
    }

    @Test
    public void findsByIdAndAddsTracks() {
        Playlist road = playlist("Road", "2020/01/01/10/00/00");
        store.addPlaylist(playlist("Home", "2020/01/01/09/00/00"));
        store.addPlaylist(road);
        assertSame(road, store.getPlaylist("2020/01/01/10/00/00"));
        assertNull(store.getPlaylist("2021/01/01/10/00/00"));

        Song moon = song(7, "Moon");
        // The same song added twice is kept twice, and each call returns the name of the playlist
        // it went into.
        assertEquals("Road", store.addTrackToPlaylist(moon, "2020/01/01/10/00/00"));
        assertEquals("Road", store.addTrackToPlaylist(moon, "2020/01/01/10/00/00"));
        assertEquals(Arrays.asList(moon, moon), road.getTracks());
        // An unknown id adds nothing and returns the fallback text. The next check shows that Home
        // stayed empty.
        assertEquals("No name", store.addTrackToPlaylist(moon, "unknown"));
        assertEquals(0, store.getPlaylist("2020/01/01/09/00/00").getTracks().size());
    }

    @Test
    public void replaceRenameRemoveTouchOnlyTheFirstMatch() {
        // Both playlists share one id, so every lookup by that id has to choose between them.
        Playlist first = playlist("First", "same");
        Playlist second = playlist("Second", "same");
        store.addPlaylist(first);
        store.addPlaylist(second);

        store.renamePlaylist("same", "Renamed");
        assertEquals("Renamed", first.getName());
        assertEquals("Second", second.getName());

        Playlist edited = playlist("Edited", "same", song(1, "One"));
        store.replacePlaylist(edited, "same");
        // The replacement takes the first one's place in the list, so the order is kept.
        assertEquals(Arrays.asList(edited, second), store.getPlaylists());

        // An id that matches nothing makes replace, rename and remove do nothing, without
        // throwing.
        store.replacePlaylist(playlist("Other", "other"), "other");
        store.renamePlaylist("other", "Other");
        store.removePlaylist("other");
        assertEquals(Arrays.asList(edited, second), store.getPlaylists());

        store.removePlaylist("same");
        assertEquals(Arrays.asList(second), store.getPlaylists());
    }

    @Test
    public void savedPlaylistsLoadInANewProcess() throws Exception {
        // Before anything has been saved, load returns null rather than an empty list.
        assertNull(store.loadPlaylists());
        store.addPlaylist(new Playlist("/pictures/road.png", "Road", new ArrayList<>(Arrays.asList(song(3, "Sea"), song(4, "Moon"))), "2020/01/01/10/00/00"));
        store.addPlaylist(playlist("Empty", "2020/01/02/10/00/00"));
        store.savePlaylists();

        PlaylistStore restarted = freshStore();
        assertEquals(0, restarted.getPlaylists().size());
        ArrayList<Playlist> loaded = restarted.loadPlaylists();
        // The loaded list becomes the store's own list, so edits made through either reference
        // show in both.
        assertSame(loaded, restarted.getPlaylists());
        assertEquals(2, loaded.size());
        Playlist road = restarted.getPlaylist("2020/01/01/10/00/00");
        assertEquals("Road", road.getName());
        assertEquals("/pictures/road.png", road.getKey());
        assertEquals("Moon", road.getTracks().get(1).getTitle());
        assertEquals("/music/Moon.mp3", road.getTracks().get(1).getFilePath());
        // An empty track list comes back from JSON as an empty list, not null.
        assertEquals(0, restarted.getPlaylist("2020/01/02/10/00/00").getTracks().size());
    }
}
