/*
 * Browse screen presenter; it only passes the MediaLibrary on to BasePresenter.
 */
package com.pelnotra.imusicos11.phone8.ui.browse;

import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

class BrowsePresenter extends BasePresenter<BrowseView> {

    BrowsePresenter(MediaLibrary library) {
        super(library);
    }

}
