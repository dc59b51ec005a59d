/*
 * Lets the presenter hand the screen its row list and the matching list of recently added songs.
 */
package com.pelnotra.imusicos11.phone8.ui.library;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface LibraryView extends BaseView {
    void showItems(ArrayList<Object> items, ArrayList<Song> songs);
}
