/*
 * Fetches the songs of one album, one artist or one stored playlist and hands each list to the
 * attached DetailView through showSongs. The album and artist paths subscribe to Single results
 * from MediaLibrary and add each subscription to the inherited disposables. The playlist path
 * reads PlaylistStore synchronously on the calling thread.
 */
package com.pelnotra.imusicos11.phone8.ui.detail;

import io.reactivex.SingleObserver;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

public class DetailPresenter extends BasePresenter<DetailView> {

    public DetailPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    void loadSongsByAlbum(long id) {
        dataManager.getSongsByAlbum(AppController.getAppContext(), id)
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Each subscription joins the same disposables collection as the other
                        // load path, which the base presenter holds.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        getView().showSongs(songs);
                    }

                    // An error ends the load without calling the view, so the screen keeps
                    // whatever songs it showed before.
                    @Override
                    public void onError(Throwable tr) {
                    }
                });
    }

    void loadPlaylistSongs(Playlist playlist) {
        // The stored playlist is looked up by the passed playlist's cover value, not by an id, and
        // its track list goes to the view unchanged.
        ArrayList<Song> songs = PlaylistStore.getInstance(AppController.getAppContext())
                .getPlaylist(playlist.getCover())
                .getTracks();

        getView().showSongs(songs);
    }

    void loadSongsByArtist(long id) {
        dataManager.getSongsByArtist(AppController.getAppContext(), id)
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        getView().showSongs(songs);
                    }

                    @Override
                    public void onError(Throwable tr) {
                    }
                });
    }
}
