/*
 * Holds one row of the play queue list. The constructor finds the row's views once, hides the
 * remove icon and applies theme colours, and bind fills the title, artist and artwork for a given
 * Song on each reuse. As an ItemTouchViewHolder it turns the row light grey while selected, then
 * restores it and calls the registered OnRemoveListener when the touch is cleared. getDragHandle
 * exposes the drag icon view.
 */
package com.pelnotra.imusicos11.phone8.ui.play.queue.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.ItemTouchViewHolder;

public class SongViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public TextView txtName;
    public TextView txtArtist;
    public ImageView imgSong;
    private ImageView imgRemove;
    private ImageView imgDrag;
    private OnRemoveListener removeListener;
    public View container;

    public SongViewHolder(View itemView) {
        super(itemView);

        imgSong = itemView.findViewById(R.id.img_song);
        imgRemove = itemView.findViewById(R.id.img_remove_song);
        imgDrag = itemView.findViewById(R.id.img_drag);
        txtName = itemView.findViewById(R.id.txt_name);
        txtArtist = itemView.findViewById(R.id.txt_artist);
        container = itemView.findViewById(R.id.view);
        // The remove icon stays hidden for every row, since nothing here makes it visible again.
        imgRemove.setVisibility(View.GONE);
        ThemeColors.getInstance().applyTextColor(txtName);
        // Only the title gets the main text colour, and the artist keeps its layout colour.
        ThemeColors.getInstance().applyAltBackground(container);

    }

    public void bind(Song song) {

        // Artwork is requested on every bind, so a recycled row replaces the previous song's
        // image.
        ImageUtils.loadArtwork(itemView.getContext(),song.getAlbumArtPath(),song.getArtist(), imgSong, R.drawable.ic_error_song_os11);

        txtName.setText(song.getTitle());
        txtArtist.setText(song.getArtist());

    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    // PRAGMA MARK TOUCH HELPER INTERFACE

    @Override
    public void onItemClear() {
        // TRANSPARENT undoes the LTGRAY set in onItemSelected.
        // setRemoveListener must be called before this runs, because removeListener is used
        // without a null check.
        itemView.setBackgroundColor(Color.TRANSPARENT);
        removeListener.onRemove();
    }

    @Override
    public void onItemSelected() {
        // Marks the row as picked up, and onItemClear resets it.
        itemView.setBackgroundColor(Color.LTGRAY);
    }


    public ImageView getDragHandle() {
        return imgDrag;
    }

    // PRAGMA MARK REMOVE LISTENER

    public interface OnRemoveListener {
        /**
         * Called from onItemClear each time a touch interaction on the row ends.
         */
        void onRemove();
    }
}
