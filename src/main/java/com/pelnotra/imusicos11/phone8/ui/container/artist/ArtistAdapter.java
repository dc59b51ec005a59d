/*
 * Shows a list of Artist rows in a RecyclerView, each inflated from item_artist_os11 and filled by
 * ArtistOS11ViewHolder.bindItem. setArtists replaces the whole backing list and redraws every row.
 * Taps and long presses on a row go to the one ArtistClickListener set through setClickListener,
 * together with the row's artist and position.
 */
package com.pelnotra.imusicos11.phone8.ui.container.artist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.ui.container.artist.viewholder.ArtistOS11ViewHolder;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistOS11ViewHolder> {
    private ArrayList<Artist> artists = new ArrayList<>();
    /**
     * Passed back unchanged as the third argument of onArtistClick; the adapter itself never reads
     * it.
     */
    private int type;

    public ArtistAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public ArtistOS11ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_os11, parent, false);
        return new ArtistOS11ViewHolder(itemView);
    }

    public ArtistClickListener clickListener;

    public void setClickListener(ArtistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ArtistOS11ViewHolder holder, final int position) {
        final Artist artist = artists.get(position);
        holder.bindItem(artist);

        // Listeners are reattached on every bind because holders are recycled across rows, and
        // each one captures the artist and position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onArtistClick(artist, position, type);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clickListener.onArtistLongClick(artist, position);
                // Returning false leaves the long press unconsumed, so the view may also run its
                // click listener when the touch ends.
                return false;
            }
        });
    }

    public void setArtists(ArrayList<Artist> artists) {
        // A null list is ignored and the current rows stay; any other list is copied into artists
        // rather than shared.
        if (artists != null) {
            this.artists.clear();
            this.artists.addAll(artists);
            notifyDataSetChanged();
        }
    }

    public interface ArtistClickListener {
        void onArtistClick(Artist artist, int artistPosition, int type);

        void onArtistLongClick(Artist artist, int artistPosition);
    }
}
