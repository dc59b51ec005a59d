/*
 * Lets the presenter pass loaded songs back to the new-playlist screen.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface NewPlaylistView extends BaseView {
    void showSongs(ArrayList<Song> songs);
}
