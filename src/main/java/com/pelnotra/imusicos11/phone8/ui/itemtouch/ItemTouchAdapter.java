/*
 * Receives list edits as adapter positions: a dismissed item, or a move.
 */
package com.pelnotra.imusicos11.phone8.ui.itemtouch;

public interface ItemTouchAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
