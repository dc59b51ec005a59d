/*
 * Declares a callback that receives a clicked Song and an integer type.
 */
package com.pelnotra.imusicos11.phone8.ui;

import com.pelnotra.imusicos11.phone8.model.Song;

public interface SongClickListener {
    void onSongClick(Song song, int type);
}
