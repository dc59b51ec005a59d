/*
 * Declares a callback that receives the view holder whose drag should start.
 */
package com.pelnotra.imusicos11.phone8.ui.itemtouch;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
