/*
 * View contract for the browse screen, adding nothing to BaseView.
 */
package com.pelnotra.imusicos11.phone8.ui.browse;

import com.pelnotra.imusicos11.phone8.ui.BaseView;

public interface BrowseView extends BaseView {

}
