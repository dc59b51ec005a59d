/*
 * Connects the search screen to the media library. search runs one combined song, album and artist
 * query, and loadRecent fetches the recent items; both push their results to the attached
 * SearchResultsView through getView(). Each subscription goes into the inherited disposables
 * container.
 */
package com.pelnotra.imusicos11.phone8.ui.search;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.model.SearchResult;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

public class SearchPresenter extends BasePresenter<SearchResultsView> {

    public SearchPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    /**
     * A null result is skipped. Otherwise songs, albums and artists go to the view in that order.
     * The subscription is disposed when the view detaches, so no result arrives after that.
     */
    void search(String query) {
        // A new subscription is added for every call, so each keystroke in the fragment starts its
        // own search.
        disposables.add(dataManager.searchAll(query)
                .subscribe(new Consumer<SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>>>() {
                    @Override
                    public void accept(SearchResult<ArrayList<Song>, ArrayList<Album>, ArrayList<Artist>> result) {
                        if (result != null) {
                            getView().showSongs(result.songs);
                            getView().showAlbums(result.albums);
                            getView().showArtists(result.artists);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));
    }

    void loadRecent() {
        dataManager.getRecentItems()
                .subscribe(new SingleObserver<ArrayList<RecentItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Collected in onSubscribe because subscribing with a SingleObserver
                        // returns no Disposable to add afterwards.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ArrayList<RecentItem> recentItems) {
                        // Delivers the list to the view unchanged; unlike search, this path has no
                        // null check.
                        getView().showRecentSearches(recentItems);
                    }
                });
    }

}
