/*
 * Shows a list of songs as rows and flips each song's selected flag when its row is tapped.
 * setSongs copies the given songs into the adapter's own list, which getItemCount and bindSong
 * read. On each tap the adapter flips the flag and redraws every row so the add marker follows the
 * flag. It then reports the song and its bound position to the registered listener, which must be
 * set before any row is tapped.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.viewholder.SongViewAddOS11Holder;

import java.util.ArrayList;

public class AddSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list, and setSongs replaces its contents rather than the reference.
     * The Song objects inside are shared with the caller, so selection flags set here are visible
     * outside.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    private OnSongClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createSongHolder, so the cast matches the type created there.
        bindSong((SongViewAddOS11Holder) holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public SongViewAddOS11Holder createSongHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_add_os11, parent, false);
        return new SongViewAddOS11Holder(view);
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        this.listener = listener;
    }

    public void bindSong(SongViewAddOS11Holder holder, int position) {
        Song song = songs.get(position);

        holder.bindSong(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, then all rows are redrawn so bindSong shows or hides
                // the marker. The listener receives the position captured when this row was bound.
                if (song.isSelected()){
                    song.setSelected(false);
                }
                else {
                    song.setSelected(true);
                }
                notifyDataSetChanged();
                listener.onSongClick(song, position);
            }
        });

    }

    public void setSongs(ArrayList<Song>songs){
        // A null list is ignored and leaves the current rows as they are.
        if(songs != null){
            this.songs.clear();
            this.songs.addAll(songs);
            notifyDataSetChanged();
        }
    }

    public interface OnSongClickListener {
        void onSongClick(Song song, int position);
    }
}
