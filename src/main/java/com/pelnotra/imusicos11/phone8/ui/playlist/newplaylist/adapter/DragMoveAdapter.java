/*
 * Shows a playlist's songs as draggable rows and passes every move, swipe and remove tap on to a
 * DragMoveListener instead of changing the list itself. The list is held by reference and only
 * read here. onItemMove, onItemDismiss and the remove button hand positions to the listener. A
 * press on a row's drag handle asks the DragStartListener to start dragging that holder.
 * setDragMoveListener must run before any move, dismiss or remove event arrives.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.DragStartListener;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.ItemTouchAdapter;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.viewholder.SongDragViewHolder;

import java.util.ArrayList;

public class DragMoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * This is the same list object the caller passed in, so the item count and bound rows reflect
     * whatever the caller has done to it.
     */
    private ArrayList<Song> songs;
    private DragStartListener dragStartListener;
    private DragMoveListener listener;

    public DragMoveAdapter(ArrayList<Song> songs, DragStartListener dragStartListener) {
        this.songs = songs;
        this.dragStartListener = dragStartListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDragHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDragHolder((SongDragViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setDragMoveListener(DragMoveListener listener) {
        this.listener = listener;
    }

    public SongDragViewHolder createDragHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_drag_move_os11, parent, false);
        return new SongDragViewHolder(view);
    }

    /**
     * The remove tap reports the row's current position, so it stays right after a drag or a
     * removal before the row is bound again.
     */
    public void bindDragHolder(SongDragViewHolder holder, int position) {
        holder.bindSong(songs.get(position));
        // A press on the handle starts the drag for this holder. Returning false leaves the touch
        // unconsumed, so the view keeps its normal handling of it.
        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }

                return false;
            }
        });
        holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is no longer tied to an item, so the tap is dropped
                // rather than sent with a stale index.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onRemoveItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe from the touch callback arrives here, and its position is forwarded unchanged.
        listener.onDismissItem(position);

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are forwarded as given. The list is not reordered and no notify call is
        // made here, so any reordering and redrawing is left to the listener.
        listener.onMoveItem(fromPosition, toPosition);
    }

    /**
     * Receives every change request from the adapter, and every position passed is an adapter
     * position.
     */
    public interface DragMoveListener {
        void onMoveItem(int fromPosition, int toPosition);

        void onDismissItem(int position);

        void onRemoveItem(int position);
    }
}
