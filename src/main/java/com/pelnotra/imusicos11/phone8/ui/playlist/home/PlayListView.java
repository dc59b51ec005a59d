package com.pelnotra.imusicos11.phone8.ui.playlist.home;

import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

/**
 * Defines the actions the presenter can make on this view.
 */

public interface PlayListView extends BaseView {
    /**
     * Replaces the displayed list. The fragment passes it straight to its adapter.
     */
    void showPlaylists(ArrayList<Playlist> lists);
}
