/*
 * Shows saved playlists in a RecyclerView and turns taps on a row into calls on an
 * OnPlaylistActionListener. The adapter keeps its own list. setPlaylists fills it and
 * sortPlaylists reorders it in place, and both end with notifyDataSetChanged so every visible row
 * is bound again. onCreateViewHolder and onBindViewHolder pass straight to the typed
 * inflateViewHolder and bindViewHolder. The listener must be set, and must be a
 * PlayListOS11Fragment, before any row is tapped, because the row click casts it to read openMode.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.ui.playlist.home.PlayListOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.playlist.home.adapter.viewholder.PlaylistOS11ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlaylistOS11Adapter extends RecyclerView.Adapter {
    /**
     * This list belongs to the adapter. setPlaylists replaces its contents rather than the
     * reference, so the list the caller passed in is not kept.
     */
    private ArrayList<Playlist> playlists = new ArrayList<>();
    private OnPlaylistActionListener listener;

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    /**
     * Inflates item_playlist_os11 without attaching it to parent, because RecyclerView attaches
     * the row itself. viewType is ignored, so every row uses the same layout.
     */
    public PlaylistOS11ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_playlist_os11, parent, false);
        return new PlaylistOS11ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PlaylistOS11ViewHolder) holder, position);
    }

    public void setListener(OnPlaylistActionListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one row. position is captured at bind time, so both click handlers read the playlist
     * that sat at that index when the row was bound. This holds because every list change in this
     * adapter rebinds all rows.
     */
    public void bindViewHolder(PlaylistOS11ViewHolder holder, final int position) {
        holder.bind(playlists.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the listening fragment's openMode is 1, the click reports the playlist and
                // its position. Any other value passes the playlist's getCover() as the key
                // argument.
                if (((PlayListOS11Fragment) listener).openMode == 1) {
                    listener.onPlaylistClick(playlists.get(position), position);
                } else {
                    listener.onAddToPlaylist(playlists.get(position).getCover());
                }
            }
        });
        // The more button has its own click listener, so a tap on it reports onMoreClick instead
        // of the row click.
        holder.getMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick(playlists.get(position));
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced by the
     * given playlists in the same order.
     */
    public void setPlaylists(ArrayList<Playlist> playlists) {
        if (playlists != null) {
            this.playlists.clear();
            this.playlists.addAll(playlists);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    /**
     * Sorts the current list in place. Mode 1 orders by getCover, highest first. Mode 0 and any
     * other value order by name, A to Z, ignoring case, so "beta", "Alpha" becomes "Alpha",
     * "beta".
     */
    public void sortPlaylists(int sortMode){
        Comparator<Playlist> comparator;
        switch (sortMode){
            case 0:
                comparator = new Comparator<Playlist>() {
                    public int comparePlaylists(Playlist h1, Playlist h2) {
                        return h1.getName().compareToIgnoreCase(h2.getName());
                    }

                    @Override
                    public int compare (Playlist h1, Playlist h2) {
                        return comparePlaylists(h1, h2);
                    }
                };
                break;
            case 1:
                // getCover values are compared as Strings, character by character, so "9" sorts
                // above "10".
                comparator = new Comparator<Playlist>() {
                    public int comparePlaylists(Playlist h1, Playlist h2) {
                        // assume highest to be topmost
                        return h2.getCover().compareTo(h1.getCover());
                    }

                    @Override
                    public int compare (Playlist h1, Playlist h2) {
                        return comparePlaylists(h1, h2);
                    }
                };
                break;
            default:
                comparator = new Comparator<Playlist>() {
                    public int comparePlaylists(Playlist h1, Playlist h2) {
                        return h1.getName().compareToIgnoreCase(h2.getName());
                    }

                    @Override
                    public int compare (Playlist h1, Playlist h2) {
                        return comparePlaylists(h1, h2);
                    }
                };
                break;
        }
        // Collections.sort is stable, so playlists with equal keys keep their current relative
        // order.
        Collections.sort(playlists,comparator);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions. onAddToPlaylist receives a String key, which the row click fills
     * from getCover.
     */
    public interface OnPlaylistActionListener {
        void onMoreClick(Playlist playlist);
        void onPlaylistClick(Playlist playlist,int pos);
        void onAddToPlaylist(String playlistKey);
    }
}
