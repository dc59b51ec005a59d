/*
 * Declares the callbacks SearchPresenter uses to hand results to the screen: one for each result
 * kind of a search, plus one for the recent-search list, each taking a whole list.
 */
package com.pelnotra.imusicos11.phone8.ui.search;

import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface SearchResultsView extends BaseView {
    void showSongs(ArrayList<Song> songs);

    void showAlbums(ArrayList<Album> albums);

    void showArtists(ArrayList<Artist> artists);

    void showRecentSearches(ArrayList<RecentItem> recentSearch);
}
