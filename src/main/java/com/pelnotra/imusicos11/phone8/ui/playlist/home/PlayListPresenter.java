/*
 * Loads playlists from the MediaLibrary given to the constructor and passes them to the attached
 * PlayListView. It also shows a short confirmation dialog naming the playlist a song went into.
 * dataManager, disposables and getView come from BasePresenter. Each load's subscription goes into
 * the shared disposables.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import io.reactivex.SingleObserver;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;
import com.pelnotra.imusicos11.phone8.ui.playlist.dialog.CustomDialogAddedOS11PlayList;

import java.util.ArrayList;

/**
 * Handles fetching the list of playlists and acting on the view.
 */
public class PlayListPresenter extends BasePresenter<PlayListView> {

    PlayListPresenter(MediaLibrary library) {
        super(library);
    }

    void showAddedDialog(String playlistName, Context context) {
        final CustomDialogAddedOS11PlayList customDialogAddedOS11PlayList = new CustomDialogAddedOS11PlayList(context, playlistName);
        customDialogAddedOS11PlayList.getWindow().getAttributes().gravity = Gravity.CENTER;
        customDialogAddedOS11PlayList.show();
        // Handler() is bound to the calling thread's looper, so this must run on a thread that has
        // one, such as the UI thread. The dialog closes itself after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customDialogAddedOS11PlayList.dismiss();
            }
        }, 2000L);
    }

    // Loads the playlists in the MediaLibrary.
    void loadPlaylists() {
        dataManager.getPlaylists().subscribe(new SingleObserver<ArrayList<Playlist>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Kept with the presenter's other subscriptions rather than held locally.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ArrayList<Playlist> playlists) {
                // The result goes to whichever view attachView last set, normally
                // PlayListOS11Fragment.showPlaylists.
                getView().showPlaylists(playlists);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
