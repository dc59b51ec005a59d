package com.pelnotra.imusicos11.phone8.ui.search;

import c.a.b.b_2;
import c.a.d.d_2;
import c.a.g_2;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.c.Album;
import com.pelnotra.imusicos11.phone8.c.Artist;
import com.pelnotra.imusicos11.phone8.c.RecentItem;
import com.pelnotra.imusicos11.phone8.c.SearchResult;
import com.pelnotra.imusicos11.phone8.c.Song;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Presenter that fetches search results and recent items from MediaLibrary and passes them to the
 * attached SearchResultsView.
 */
public class SearchPresenter extends BasePresenter<SearchResultsView> {

    public SearchPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    /**
     * A null result is skipped. Otherwise songs, albums and artists go to the view in that order.
     * getView() is assumed attached when results arrive.
     */
    void search(String query) {
        dataManager.searchSongs(query)
                .a(new d_2<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>>() {
                    @Override
                    public void a(SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>> songs) {
                        if (songs != null) {
                            getView().showSongs(songs.songs);
                            getView().showAlbums(songs.albums);
                            getView().showArtists(songs.artists);
                        }
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {

                    }
                });
    }

    void loadRecent() {
        dataManager.loadAlbumArt()
                .a(new g_2<ArrayList<RecentItem>>() {
                    // The subscription handle is handed to disposables as soon as it is received.
                    @Override
                    public void a(b_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void a(Throwable throwable) {

                    }

                    @Override
                    public void a(ArrayList<RecentItem> recentItems) {
                        getView().showRecentSearches(recentItems);
                    }
                });
    }

}
