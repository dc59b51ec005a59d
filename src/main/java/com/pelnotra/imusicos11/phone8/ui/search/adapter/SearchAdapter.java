/*
 * Drives the search results screen as exactly three rows, one per result kind, each a
 * SearchOS11ViewHolder with its own nested list. The three listeners are handed to a holder when
 * it is created. Each results setter copies the new list and refreshes only the row for that kind.
 * bindViewHolder maps position 0 to songs, 1 to albums and any other position to artists.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;
import com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder.SearchOS11ViewHolder;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<Song> songs = new ArrayList<>();
    private ArrayList<Artist> artists = new ArrayList<>();
    private SongSelectListener clickHandler;
    private AlbumAdapter.OnAlbumClickListener albumClickListener;
    private ArtistAdapter.ArtistClickListener artistClickListener;

    // Fixed sections: 0 = songs, 1 = albums, 2 = artists
    @Override
    public int getItemCount() {
        return 3;
    }


    /**
     * Listeners are read here, at creation, so they must be set before the list first lays out; a
     * holder created earlier keeps the listeners that were current then.
     */
    public SearchOS11ViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_os11, parent, false);
        return new SearchOS11ViewHolder(view, clickHandler, albumClickListener, artistClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SearchOS11ViewHolder) holder, position);
    }

    public void setAlbumClickListener(AlbumAdapter.OnAlbumClickListener listener) {
        albumClickListener = listener;
    }

    public void setArtistClickListener(ArtistAdapter.ArtistClickListener listener) {
        artistClickListener = listener;
    }

    public void setClickHandler(SongSelectListener listener) {
        clickHandler = listener;
    }

    /**
     * A recycled holder can be bound to any of the three positions, so the chosen show method
     * reconfigures the whole row; every position above 1 lands on artists.
     */
    public void bindViewHolder(SearchOS11ViewHolder holder, int position) {
        if (position == 0) {
            holder.showSongs(songs);
        } else if (position == 1) {
            holder.showAlbums(albums);
        } else {
            holder.showArtists(artists);
        }

    }

    /**
     * Null is ignored and the previous songs stay; an empty list is accepted and makes the holder
     * hide the songs row. notifyItemChanged(0) rebinds only that row, matching the position
     * mapping in bindViewHolder.
     */
    public void setSongs(ArrayList<Song> searchList) {
        if (searchList != null) {
            songs.clear();

            songs.addAll(searchList);

            notifyItemChanged(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    /**
     * Same pattern as setSongs, refreshing row 1.
     */
    public void setAlbums(ArrayList<Album> searchList) {
        if (searchList != null) {
            albums.clear();

            albums.addAll(searchList);

            notifyItemChanged(1);
        }

    }

    /**
     * Same pattern, refreshing row 2, the artists row.
     */
    public void setArtists(ArrayList<Artist> searchList) {
        if (searchList != null) {
            artists.clear();

            artists.addAll(searchList);

            notifyItemChanged(2);
        }
    }
}
