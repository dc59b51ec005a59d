/*
 * Shows a numbered list of songs in a RecyclerView, one row per song, using the same row layout
 * for every position. setSongs replaces the adapter's own copy of the list and redraws all rows.
 * Binding numbers each row and attaches click and long-click handlers that report the song, its
 * position and the source string given at construction to listeners set beforehand.
 */
package com.pelnotra.imusicos11.phone8.ui.detail.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.detail.adapter.viewholder.DetailSongOS11ViewHolder;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;

import java.util.ArrayList;

public class DetailSongAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps its own list; setSongs copies into it, so later changes to the caller's
     * list don't show until setSongs runs again.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    private SongSelectListener clickListener;

    public interface SongLongClickListener {
        void onSongLongClick(Song song, String source, int pos);
    }

    private SongLongClickListener longClickListener;
    /**
     * Passed unchanged to both listeners with every click or long click.
     */
    private String source;

    public DetailSongAdapter(String source) {
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public DetailSongOS11ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_detail_os11, parent, false);
        return new DetailSongOS11ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    public void bindSong(DetailSongOS11ViewHolder holder, final int pos) {
        final Song song = songs.get(pos);

        holder.bind(song);
        // Rows count from 1: position 0 shows "1", position 4 shows "5".
        holder.getNumberView().setText("" + (pos + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is captured when the row is bound; -1 and the adapter's whole list go along
                // with it, and clickListener must be set before any row is tapped.
                clickListener.onSongSelected(song, pos, source, -1, songs);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onSongLongClick(song, source, pos);
                // Returning true consumes the long press, so no click follows when the touch ends.
                return true;
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSong((DetailSongOS11ViewHolder) holder, position);
    }

    public void setClickListener(SongSelectListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(SongLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSongs(ArrayList<Song> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }
}
