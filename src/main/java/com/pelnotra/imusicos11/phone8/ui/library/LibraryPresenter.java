/*
 * Loads the recently played entries from the data source and turns them into library rows: two
 * headers and five fixed folder labels, then the entries. The view also gets a parallel list of
 * the entries' songs in the same order, which the adapter uses to map a tapped row to a song
 * index.
 */
package com.pelnotra.imusicos11.phone8.ui.library;

import io.reactivex.SingleObserver;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Folder;
import com.pelnotra.imusicos11.phone8.model.HeaderItem;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

class LibraryPresenter extends BasePresenter<LibraryView> {
    LibraryPresenter(MediaLibrary dataSource) {
        super(dataSource);
    }

    /**
     * Keeps entry order, so songs.get(i) is the song of the row at index i + 7 in buildItems'
     * result.
     */
    private ArrayList<Song> extractSongs(ArrayList<RecentlyEntry> items) {
        ArrayList<Song> songs = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            songs.add(items.get(i).getItem());
        }
        return songs;
    }

    private ArrayList<Object> buildItems(ArrayList<RecentlyEntry> items) {
        ArrayList<Object> result = new ArrayList<>();
        // Fixed rows: this header at 0, folders at 1 to 5, the second header at 6. With three
        // entries there are ten rows, and the entries sit at 7, 8 and 9. The size is in pixels,
        // and the true flag shows the header's extra view, while the second header hides it.
        result.add(new HeaderItem(AppController.getAppContext().getString(R.string.library), AppController.getAppContext().getResources().getDimension(R.dimen._30sdp), true));
        result.add(new Folder(AppController.getAppContext().getString(R.string.play_list)));
        result.add(new Folder(AppController.getAppContext().getString(R.string.artistOS11s)));
        result.add(new Folder(AppController.getAppContext().getString(R.string.albumOS11s)));
        result.add(new Folder(AppController.getAppContext().getString(R.string.songOS11s)));
        result.add(new Folder(AppController.getAppContext().getString(R.string.folders)));
        result.add(new HeaderItem(AppController.getAppContext().getString(R.string.recently_added), AppController.getAppContext().getResources().getDimension(R.dimen._16sdp), false));
        result.addAll(items);
        return result;
    }

    void loadLibrary() {
        this.dataManager.getRecentlyPlayed().subscribe(new SingleObserver<ArrayList<RecentlyEntry>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Adds the subscription to the presenter's shared disposables collection.
                LibraryPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<RecentlyEntry> entries) {
                // Both lists come from the same entries, so they stay in step.
                LibraryPresenter.this.getView().showItems(LibraryPresenter.this.buildItems(entries), LibraryPresenter.this.extractSongs(entries));
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
