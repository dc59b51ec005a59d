/*
 * Callbacks that MainPresenter invokes on its attached view to open a detail screen, hand over the
 * loaded theme, start playback and record a submitted search.
 */
package com.pelnotra.imusicos11.phone8.ui.main;

import android.os.Bundle;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface MainView extends BaseView {

    void showDetail(Bundle bundle);

    void onConfigLoaded(Theme theme);

    void onPlaySong(boolean changedList, Song song, ArrayList<Song> arrSong);

    void onSearchSubmitted();

}
