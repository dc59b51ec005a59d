/*
 * The contract ThemePresenter uses to hand the built theme list to its screen.
 */
package com.pelnotra.imusicos11.phone8.ui.themes;

import com.pelnotra.imusicos11.phone8.model.SongInfo;
import com.pelnotra.imusicos11.phone8.ui.BaseView;

import java.util.ArrayList;

public interface ThemeView extends BaseView {
    void showThemes(ArrayList<SongInfo> themes);
}
