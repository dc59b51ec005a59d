/*
 * Callbacks the SongPresenter drives: one show method per loaded collection, plus showSong, which
 * gets the starting song, its index in the list, a type tag for the source, and the full list.
 */
package com.pelnotra.imusicos11.phone8.ui.container;

import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface SongView extends BaseView {

    void showSong(Song song, int index, String type, ArrayList<Song>
            songs);

    void showSongs(ArrayList<Song> songs);

    void showArtists(ArrayList<Artist> artists);

    void showAlbums(ArrayList<Album> albums);

    void showFolders(ArrayList<MusicFolder> folders);
}
