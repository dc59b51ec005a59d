/*
 * Hooks on a view holder for when a drag or swipe starts and ends.
 */
package com.pelnotra.imusicos11.phone8.ui.itemtouch;

public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
