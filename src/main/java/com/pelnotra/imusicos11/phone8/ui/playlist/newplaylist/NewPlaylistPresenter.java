/*
 * Fetches songs from the MediaLibrary given to the constructor and passes them to the attached
 * NewPlaylistView.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist;

import android.widget.Toast;

import io.reactivex.SingleObserver;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {

    public NewPlaylistPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    /**
     * Subscribes to the Single returned by getSongs and adds its disposable to the disposables
     * inherited from BasePresenter. A failure shows the error text in a toast, and success calls
     * showSongs on the view.
     */
    void loadSongs() {
        dataManager.getSongs(AppController.getAppContext())
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppController.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ArrayList<Song> tracks) {
                        getView().showSongs(tracks);
                    }
                });
    }
}
