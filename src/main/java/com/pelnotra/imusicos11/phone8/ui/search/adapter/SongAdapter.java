/*
 * Lists song search results as rows built by SongOS11ViewHolder from the song-row layout. setSongs
 * replaces the list and redraws it, and tapping a row hands the chosen song, its position and the
 * adapter's song list to the SongSelectListener set through setClickHandler.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.container.song.viewholder.SongOS11ViewHolder;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter {
    private ArrayList<Song> songs = new ArrayList<>();
    private SongSelectListener clickHandler;

    @Override
    public int getItemCount() {
        return songs.size();
    }


    public SongOS11ViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_os11, parent, false);
        return new SongOS11ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((SongOS11ViewHolder) holder, i);

    }

    /**
     * The song and position are captured when the row is bound; the list passed on is the
     * adapter's own instance, which setSongs later clears and refills in place rather than
     * replacing.
     */
    public void bindViewHolder(SongOS11ViewHolder holder, final int position) {
        final Song song = songs.get(position);
        holder.bindSong(song);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.onSongSelected(song, position, "TYPE_SONG_SEARCH", 1, songs);
            }
        });

    }

    public void setClickHandler(SongSelectListener onSongSelectListener) {
        clickHandler = onSongSelectListener;
    }


    /**
     * Null keeps the current songs; otherwise the contents are copied in and every row is redrawn.
     */
    public void setSongs(ArrayList<Song> searchList) {
        if (searchList != null) {
            songs.clear();

            songs.addAll(searchList);

            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }


}
