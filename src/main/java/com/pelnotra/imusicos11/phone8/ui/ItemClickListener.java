package com.pelnotra.imusicos11.phone8.ui;

// Lớp interface Sự kiện
public interface ItemClickListener {

    /**
     * The position is an adapter position and may be RecyclerView.NO_POSITION.
     */
    void onItemClick(int position);

    void onItemLongClick(int position);

}
