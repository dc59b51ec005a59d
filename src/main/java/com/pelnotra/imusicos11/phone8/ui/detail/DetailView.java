/*
 * Receives the song list that DetailPresenter loads for an album, artist or playlist.
 */
package com.pelnotra.imusicos11.phone8.ui.detail;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface DetailView extends BaseView {

    void showSongs(ArrayList<Song> songs);
}
