/*
 * Builds the fixed list of two themes and pushes it to the attached ThemeView. The theme name
 * saved under "KEY_THEME_SELECT" decides which entry is flagged as selected. With nothing saved,
 * "theme_default" is flagged. A saved "theme_black" flags only the second entry, and a value
 * matching neither name flags none.
 */
package com.pelnotra.imusicos11.phone8.ui.themes;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.SongInfo;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.util.ArrayList;

public class ThemePresenter extends BasePresenter<ThemeView> {
    ThemePresenter(MediaLibrary dataSource) {
        super(dataSource);
    }

    void pushThemes(){
        // Calls getView(), so a view must already be attached.
        getView().showThemes(buildThemes());
    }

    public ArrayList<SongInfo> buildThemes() {
        ArrayList<SongInfo> themes = new ArrayList<>();
        // Read on each build, so a changed preference shows up the next time the list is pushed.
        String themeSelect = PlaylistStore.getInstance(AppController.getAppContext()).preferences
                .getString("KEY_THEME_SELECT", "theme_default");
        themes.add(new SongInfo("theme_default", "", "Default",
                "theme_default", "Free", 4.9f, "9232", "com.pelnotra.imusicos11.phone8.default", false, "theme_default".equals(themeSelect)));
        themes.add(new SongInfo("theme_black", "", "Black",
                "theme_black", "Free", 4.5f, "5021", "com.pelnotra.imusicos11.phone8.black", false, "theme_black".equals(themeSelect)));
        return themes;
    }
}
