package com.pelnotra.imusicos11.phone8.ui;

import com.pelnotra.imusicos11.phone8.model.Song;

import java.util.ArrayList;

//lớp interface lựa chọn bài hát
public interface SongSelectListener {

    /**
     * The host activity implements this, because BaseFragment casts its activity to it.
     */
    void onSongSelected(Song song, int position, String nameList, int order, ArrayList<Song> songs);
}
