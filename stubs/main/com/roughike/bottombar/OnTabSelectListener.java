// Stand-in for the BottomBar library (not served by any registry): the callback told which tab
// was selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
