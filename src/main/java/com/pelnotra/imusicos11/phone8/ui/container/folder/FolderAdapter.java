/*
 * Shows MusicFolder rows in a RecyclerView, inflating item_folder_os11 and letting
 * FolderOS11ViewHolder fill each one. setFolders swaps the contents and redraws. A tap on a row
 * goes to the FolderClickListener with the folder and its position.
 */
package com.pelnotra.imusicos11.phone8.ui.container.folder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.ui.container.folder.viewholder.FolderOS11ViewHolder;

import java.util.ArrayList;

/**
 * Lists folders as MusicFolder rows. folders is public, so direct changes to it skip
 * notifyDataSetChanged and need a manual refresh.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderOS11ViewHolder> {
    public ArrayList<MusicFolder> folders = new ArrayList<>();

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderOS11ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_os11, parent, false);
        return new FolderOS11ViewHolder(view);
    }

    private FolderClickListener clickListener;

    public void setClickListener(FolderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(FolderOS11ViewHolder holder, final int position) {
        final MusicFolder folder = folders.get(position);
        holder.bindItem(folder);

        // The listener is set again on every bind because holders are recycled, so the captured
        // folder and position are always those of the current bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onFolderClick(folder, position);
            }
        });
    }

    public void setFolders(ArrayList<MusicFolder> folders) {
        // Null is ignored and the current rows stay; otherwise the given list is copied into
        // folders, so the caller's list is not shared.
        if (folders != null) {
            this.folders.clear();
            this.folders.addAll(folders);
            notifyDataSetChanged();
        }
    }

    public interface FolderClickListener {
        void onFolderClick(MusicFolder folder, int position);
    }
}
