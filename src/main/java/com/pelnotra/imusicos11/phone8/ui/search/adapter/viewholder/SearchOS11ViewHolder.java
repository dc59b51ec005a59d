/*
 * Shows one search section: a title above a nested RecyclerView that lists songs, albums or
 * artists depending on which show method is called. Because the outer list may bind the same
 * holder to any section, the constructor builds all three adapters and layout managers up front
 * with the listeners passed in. Each show call then swaps the matching pair onto the single
 * RecyclerView before handing it the data. An empty or null list hides both title and list.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;
import com.pelnotra.imusicos11.phone8.ui.search.adapter.SongAdapter;

import java.util.ArrayList;

public class SearchOS11ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_song)
    TextView txtTitle;
    @BindView(R.id.recycler_view_song)
    RecyclerView recyclerView;
    /**
     * One layout manager and adapter per section; only the pair attached by the latest show call
     * is in use, while the others stay alive for later binds.
     */
    private LinearLayoutManager songLayoutManager;
    private SongAdapter songAdapter;
    private AlbumAdapter albumAdapter;
    private GridLayoutManager albumLayoutManager;
    private ArtistAdapter artistAdapter;
    private LinearLayoutManager artistLayoutManager;

    public SearchOS11ViewHolder(View itemView, SongSelectListener listener, AlbumAdapter.OnAlbumClickListener albumClickListener, ArtistAdapter.ArtistClickListener artistClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ThemeColors.getInstance().applyTextColor(txtTitle);

        songAdapter = new SongAdapter();
        songAdapter.setClickHandler(listener);
        songLayoutManager = new LinearLayoutManager(itemView.getContext());

        // The GridLayoutManager with span count 2 lays albums out in two columns, while songs and
        // artists use vertical lists.
        albumAdapter = new AlbumAdapter(1);
        albumAdapter.setListener(albumClickListener);
        albumLayoutManager = new GridLayoutManager(itemView.getContext(), 2);

        artistAdapter = new ArtistAdapter(1);
        artistLayoutManager = new LinearLayoutManager(itemView.getContext());
        artistAdapter.setClickListener(artistClickListener);
    }

    /**
     * The layout manager and adapter are attached on every call because a previous bind may have
     * left another section's pair in place; setSongs then copies the list and redraws.
     */
    public void showSongs(ArrayList<Song> songs) {
        if (songs != null && songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.songOS11s));
            recyclerView.setLayoutManager(songLayoutManager);
            recyclerView.setAdapter(songAdapter);
            songAdapter.setSongs(songs);
        } else {
            // GONE rather than INVISIBLE, so an empty section collapses and takes no height.
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as showSongs, with the two-column grid and the album adapter.
     */
    public void showAlbums(ArrayList<Album> albums) {
        if (albums != null && albums.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.albumOS11s));
            recyclerView.setLayoutManager(albumLayoutManager);
            recyclerView.setAdapter(albumAdapter);
            albumAdapter.setAlbums(albums);
        } else {
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as showSongs, with its own vertical list and the artist adapter.
     */
    public void showArtists(ArrayList<Artist> artists) {
        if (artists != null && artists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.artistOS11s));
            recyclerView.setLayoutManager(artistLayoutManager);
            recyclerView.setAdapter(artistAdapter);
            artistAdapter.setArtists(artists);
        } else {
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }
}
