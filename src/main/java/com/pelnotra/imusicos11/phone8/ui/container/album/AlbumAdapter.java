/*
 * RecyclerView adapter that keeps its own copy of an album list, inflates one item_album_os11 row
 * per album and binds it through AlbumOS11ViewHolder. Taps and long presses on a row go to a
 * single OnAlbumClickListener, and taps also pass along the adapter's mode. setAlbums and
 * sortAlbums change the copy and then refresh the whole list.
 */
package com.pelnotra.imusicos11.phone8.ui.container.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.ui.container.album.viewholder.AlbumOS11ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumAdapter extends RecyclerView.Adapter {

    private ArrayList<Album> albums = new ArrayList<>();
    private OnAlbumClickListener listener;
    /**
     * Set once at construction. The adapter never reads it itself and only passes it to
     * onAlbumClick.
     */
    private int mode;

    public AlbumAdapter(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    public AlbumOS11ViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        View albumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_os11, parent, false);
        return new AlbumOS11ViewHolder(albumView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAlbumViewHolder is the only place holders come from,
        // whatever the viewType.
        bindAlbum((AlbumOS11ViewHolder) holder, position);
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void bindAlbum(AlbumOS11ViewHolder holder, int position) {
        final Album album = albums.get(position);
        holder.bind(album);
        // The click handlers are replaced on each bind, so a recycled row reports the album and
        // position it was last bound to. The listener is called directly, so setListener must have
        // supplied one before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAlbumClick(album, position, mode);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onAlbumLongClick(album, position);
                // Returning false leaves the long press unconsumed, so a normal click may also
                // follow when the press ends.
                return false;
            }
        });

    }
    /**
     * Sort mode 0 orders by album name, 1 by artist name, and any other value falls back to album
     * name. Comparisons ignore case, so "abbey" and "Abbey" rank the same. The adapter's copy is
     * sorted in place.
     */
    public void sortAlbums(int sortMode) {
        Comparator<Album> comparator = null;
        switch (sortMode) {
            case 0:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album o1, Album o2) {
                        return o1.getAlbumName().compareToIgnoreCase(o2.getAlbumName());
                    }
                };
                break;
            case 1:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album o1, Album o2) {
                        return o1.getArtistName().compareToIgnoreCase(o2.getArtistName());
                    }
                };
                break;
            default:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album o1, Album o2) {
                        return o1.getAlbumName().compareToIgnoreCase(o2.getAlbumName());
                    }
                };

        }
        Collections.sort(albums, comparator);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the elements are copied into
     * the adapter's own list, so later changes to the caller's list do not reach it.
     */
    public void setAlbums(ArrayList<Album> albums) {
        if (albums != null) {
            this.albums.clear();
            this.albums.addAll(albums);
            notifyDataSetChanged();
        }
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(Album album, int position, int mode);
        void onAlbumLongClick(Album album, int position);
    }
}
