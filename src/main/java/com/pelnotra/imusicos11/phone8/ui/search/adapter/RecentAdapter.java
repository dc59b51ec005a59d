/*
 * Shows recent entries in a RecyclerView, each row inflated from the library-row layout and filled
 * by RecentOS11ViewHolder with the entry's key. setItems replaces the backing list and redraws
 * every row, and a tap on a row reports its position to the listener set through setClickListener.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder.RecentOS11ViewHolder;

import java.util.ArrayList;

public class RecentAdapter extends RecyclerView.Adapter {
    /**
     * Edits made to this list directly are not shown until the adapter is notified; setItems does
     * both steps.
     */
    public ArrayList<RecentItem> items = new ArrayList<>();
    private ItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }


    public RecentOS11ViewHolder createRecentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_os11, parent, false);
        return new RecentOS11ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecentOS11ViewHolder) holder, position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The click handler captures the position given at bind time, so the index it reports refers
     * to the items list as it stood when the row was bound.
     */
    public void bindViewHolder(RecentOS11ViewHolder holder, final int position) {

        holder.bindItem(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });

    }


    /**
     * A null list is ignored and the old rows stay; otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list do not show here.
     */
    public void setItems(ArrayList<RecentItem> searchList) {
        if (searchList != null) {
            items.clear();

            items.addAll(searchList);

            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecentViewHolder(parent, viewType);
    }


    public interface ItemClickListener {

        void onItemClick(int position);

    }

}
