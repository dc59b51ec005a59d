package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist;

import android.widget.Toast;

import c.a.g_2;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.c.Song;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Loads songs for the add-song picker and passes them to the attached view.
 */
public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {

    public NewPlaylistPresenter(MediaLibrary dataManager) {
        super(dataManager);
    }

    /**
     * The handle from the first callback is added to disposables. An error shows e.toString() as a
     * short toast. A successful result goes to showSongs.
     */
    void loadSongs() {
        dataManager.init(AppController.getAppContext())
                .a(new g_2<ArrayList<Song>>() {
                    @Override
                    public void a(c.a.b.b_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void a(Throwable e) {
                        Toast.makeText(AppController.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void a(ArrayList<Song> tracks) {
                        getView().showSongs(tracks);
                    }
                });
    }
}
