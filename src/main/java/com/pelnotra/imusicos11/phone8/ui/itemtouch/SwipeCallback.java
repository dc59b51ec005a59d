/*
 * Drives RecyclerView drag-and-drop and swipe-to-dismiss through ItemTouchHelper. Moves and swipes
 * are reported to an ItemTouchAdapter by adapter position. The touched view holder is told when a
 * gesture starts and when it ends. The constructor can turn long-press drag and swipe on or off
 * separately.
 */
package com.pelnotra.imusicos11.phone8.ui.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter listener;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;

    public SwipeCallback(ItemTouchAdapter listener, boolean longPressDragEnabled,
                         boolean swipeEnabled) {
        this.listener = listener;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Every item may be dragged up and down and swiped toward start or end.
        return makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        // Items of different view types never swap; returning false keeps the dragged item where
        // it is.
        if (source.getItemViewType() != target.getItemViewType()) {

            // Không được di chuyển item khác loại
            return false;
        }

        // Thông báo cho adapter về sự kiện này
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe in either direction dismisses the item at its current adapter position.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Có thể hiểu như là đã bắt đầu giữ
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The idle call that comes when a gesture ends is skipped, and clearView handles the
            // end instead. Every view holder in a list using this callback must implement
            // ItemTouchViewHolder, or this cast throws.
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // This tells the holder the gesture is over, after super has done its default cleanup; the
        // same cast rule applies here.
        ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
