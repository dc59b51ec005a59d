/*
 * Shows the mixed library list, and each row object's class picks its view type, holder and
 * layout. Folder taps go to the item listener that each folder holder receives when it is built.
 * Recently added taps report the song, its index in the parallel songs list, and that list.
 * updateItems replaces both lists and rebinds every row.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Folder;
import com.pelnotra.imusicos11.phone8.model.HeaderItem;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;
import com.pelnotra.imusicos11.phone8.ui.ItemClickListener;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder.HeaderOS11ViewHolder;
import com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder.LibraryOS11ViewHolder;
import com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder.RecentlyOS11ViewHolder;

import java.util.ArrayList;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Song> songs = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Row objects of three kinds; anything that is neither a HeaderItem nor a Folder is treated as
     * a RecentlyEntry.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private SongSelectListener songClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((HeaderOS11ViewHolder) holder).bindItem((HeaderItem) this.items.get(position));
                return;
            case 1:
                ((LibraryOS11ViewHolder) holder).bindItem((Folder) this.items.get(position));
                return;
            default:
                // The cast fails for a row object of any other kind.
                final RecentlyEntry entry = (RecentlyEntry) this.items.get(position);
                RecentlyOS11ViewHolder albumViewHolder = (RecentlyOS11ViewHolder) holder;
                albumViewHolder.bindItem(entry);
                // A new listener is set on every bind and keeps the position from bind time;
                // notifyDataSetChanged in updateItems rebinds all rows, so positions stay current.
                // For example, the tile at position 9 reports index 2.
                albumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recently added songs follow the seven fixed header and library rows.
                        // The list changes with each play, so the entry's stamp marks it as new.
                        LibraryAdapter.this.songClickListener.onSongSelected(entry.getItem(), position - 7, "TYPE_SONG_RECENTLY_ADD" + entry.getName(), -1, LibraryAdapter.this.songs);
                    }
                });
                return;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSongClickListener(SongSelectListener listener) {
        this.songClickListener = listener;
    }

    /**
     * Both lists are replaced wholesale. The songs list must line up with the RecentlyEntry
     * items, which follow the seven fixed rows, so that position - 7 indexes it.
     */
    public void updateItems(ArrayList<Object> items, ArrayList<Song> songs) {
        // Both lists are emptied before refilling, and the adapter keeps its own list objects, so
        // later changes to the caller's lists do not reach it.
        this.items.clear();
        this.songs.clear();
        this.songs.addAll(songs);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The span lookup and onCreateViewHolder both depend on these same three values.
        return this.items.get(position) instanceof HeaderItem ? 0 : this.items.get(position) instanceof Folder ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BaseViewHolder viewHolder = null;
        // getItemViewType yields only 0 to 2, so every type gets a holder.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_os11, parent, false);
                viewHolder = new HeaderOS11ViewHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_os11, parent, false);
                // Only folder holders get the item listener, and they keep the one set when they
                // were built.
                viewHolder = new LibraryOS11ViewHolder(itemView, this.itemClickListener);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_os11, parent, false);
                viewHolder = new RecentlyOS11ViewHolder(itemView);
                break;
        }
        return viewHolder;
    }
}
