/*
 * Holds the views of one draggable playlist row and fills them from a Song. The constructor looks
 * up each view by id and applies the theme's text color and alternate background once, so bindSong
 * only sets artwork, title and artist. The remove and drag views are exposed through getters so
 * the adapter can attach its listeners. onItemSelected and onItemClear tint the row while it is
 * being dragged.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.ItemTouchViewHolder;

public class SongDragViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    public ImageView songImage;
    private ImageView removeButton;
    private ImageView dragHandle;
    public TextView titleText;
    public TextView artistText;
    public View rowView;

    public SongDragViewHolder(View itemView) {
        super(itemView);

        songImage = itemView.findViewById(R.id.img_song);
        removeButton = itemView.findViewById(R.id.img_remove_song);
        dragHandle = itemView.findViewById(R.id.img_drag);
        titleText = itemView.findViewById(R.id.txt_name);
        artistText = itemView.findViewById(R.id.txt_artist);
        rowView = itemView.findViewById(R.id.view);

        // Theme colors are set once per holder, not per bind, because they don't depend on the
        // song.
        ThemeColors.getInstance().applyTextColor(titleText);
        ThemeColors.getInstance().applyAltBackground(rowView);
    }

    public void bindSong(Song song) {
        // Holders are reused, so all three views are set on every bind to overwrite what the
        // previous song left.
        ImageUtils.loadArtwork(itemView.getContext(), song.getAlbumArtPath(), song.getArtist(), songImage, R.drawable.ic_error_song_os11);
        titleText.setText(song.getTitle());
        artistText.setText(song.getArtist());
    }

    public ImageView getRemoveButton() {
        return removeButton;
    }

    public ImageView getDragHandle() {
        return dragHandle;
    }

    @Override
    public void onItemSelected() {
        // Light gray marks the row while it is picked up, and onItemClear resets it.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // This clears the itemView background only; the theme background set on rowView is left
        // alone.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
