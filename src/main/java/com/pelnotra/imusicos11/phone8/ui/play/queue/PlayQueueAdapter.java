/*
 * RecyclerView adapter for the play queue, with drag-to-reorder and swipe removal. It keeps its
 * own song list. The ItemTouchAdapter callbacks change that list first, then report the positions
 * to moveListener. A drag starts when the row's handle is pressed, through dragStarter. A row
 * click sends the song, its current adapter position and the whole list to songClickListener. Both
 * listeners are used without checks, so set them before rows can be clicked or moved.
 */
package com.pelnotra.imusicos11.phone8.ui.play.queue;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.DragStartListener;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.ItemTouchAdapter;
import com.pelnotra.imusicos11.phone8.ui.play.queue.adapter.SongViewHolder;

import java.util.ArrayList;

public class PlayQueueAdapter extends RecyclerView.Adapter
        implements ItemTouchAdapter {

  /**
   * Told of queue changes after the adapter has already applied them to songs.
   */
  public interface ItemChangeListener {

    void onItemRemoved(int position);

    void onItemMoved(int srcPosition, int targetPosition);

  }

  private DragStartListener dragStarter;
  private SongViewHolder.OnRemoveListener viewHolderListener;
  private ItemChangeListener moveListener;
  /**
   * Shared list that this adapter mutates in place; its order is the displayed order.
   */
  public ArrayList<Song> songs;
  private SongSelectListener songClickListener;

  public PlayQueueAdapter(DragStartListener dragStarter,
                          SongViewHolder.OnRemoveListener viewHolderListener) {
    songs = new ArrayList<>();
    this.dragStarter = dragStarter;
    this.viewHolderListener = viewHolderListener;
  }

  @Override
  public int getItemCount() {
    return songs.size();
  }

  public SongViewHolder inflateViewHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_song_drag_move_os11, parent, false);
    return new SongViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((SongViewHolder) holder, position);
  }

  public void setSongClickListener(SongSelectListener songClickListener) {
    this.songClickListener = songClickListener;
  }

  public void setMoveListener(ItemChangeListener moveListener) {
    this.moveListener = moveListener;
  }

  /**
   * Listeners are attached again on every bind because recycled holders carry listeners for the
   * row they last showed.
   */
  public void bindItem(final SongViewHolder holder, final int position) {
    final Song song = songs.get(position);
    holder.bind(song);
    holder.getDragHandle()
            .setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts a drag, but returning true consumes every touch event on
                // the handle.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                  dragStarter.onStartDrag(holder);
                }
                return true;
              }
            });
    holder.setRemoveListener(viewHolderListener);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click reads getAdapterPosition at click time rather than the bound position, so it
        // reflects moves made since binding.
        songClickListener.onSongSelected(song, holder.getAdapterPosition(), "TYPE_NOT_CHANGE_SONG", -1,songs);
      }
    });
  }

  public void setSongs(ArrayList<Song> aSongs) {
    // The caller's songs are copied into the existing list, so later removes and moves here leave
    // the caller's list unchanged.
    songs.clear();
    songs.addAll(aSongs);
    notifyDataSetChanged();
  }


  @Override
  public void onItemDismiss(int position) {
    // The song is removed before the listener runs, so the listener sees the updated list.
    songs.remove(position);
    moveListener.onItemRemoved(position);
  }

  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    // Remove then insert: moving 0 to 2 in [A,B,C] gives [B,C] after the remove, then [B,C,A]
    // after the insert at index 2.
    Song prev = songs.remove(fromPosition);
    songs.add(toPosition, prev);
    moveListener.onItemMoved(fromPosition, toPosition);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }
}
