/*
 * Feeds a list of SongInfo items into a RecyclerView as theme cards. onCreateViewHolder inflates
 * item_theme_os11 into a ThemeViewHolder, and onBindViewHolder passes the item at that position to
 * the holder and wires its click handling. Clicks go to one listener that is set from outside, and
 * long presses are swallowed.
 */
package com.pelnotra.imusicos11.phone8.ui.themes.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.SongInfo;
import com.pelnotra.imusicos11.phone8.ui.themes.adapter.viewholder.ThemeViewHolder;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself. The item count and each bind read it directly, so its
     * contents must match what the RecyclerView was last told.
     */
    private ArrayList<SongInfo> themes;
    private OnItemClickListener listener;

    public ThemeAdapter(ArrayList<SongInfo> themes) {
        this.themes = themes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false still gives the root view the
        // parent's kind of layout params, which ThemeViewHolder's constructor reads to set the
        // card height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_os11, parent, false);
        return
                new ThemeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThemeViewHolder instances.
        bindViewHolder((ThemeViewHolder) holder, position);

    }

    public void bindViewHolder(ThemeViewHolder holder, int position) {
        final SongInfo theme = themes.get(position);
        holder.bind(theme);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives it. The position passed is the one this holder was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (listener).onItemClick(theme, position);
            }
        });
        // Returning true consumes the long press, so lifting the finger afterwards does not also
        // fire the click listener.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SongInfo theme, int position);
    }
}
