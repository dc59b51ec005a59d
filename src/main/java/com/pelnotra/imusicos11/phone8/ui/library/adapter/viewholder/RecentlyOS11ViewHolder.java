/*
 * Shows one recently added tile with the album name and artist of the entry's song, and loads
 * artwork into the square image view.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class RecentlyOS11ViewHolder extends BaseViewHolder<RecentlyEntry> {
    @BindView(R.id.img_album)
    SquareImageView imgAlbum;
    @BindView(R.id.txt_artist_album)
    TextView txtArtist;
    @BindView(R.id.txt_name_album)
    TextView txtNameAlbum;

    public RecentlyOS11ViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(RecentlyEntry item) {
        Song song = item.getItem();
        this.txtNameAlbum.setText(song.getAlbum());
        this.txtArtist.setText(song.getArtist());
        // Only the album name gets the theme text color; the artist keeps its layout color.
        ThemeColors.getInstance().applyTextColor(this.txtNameAlbum);
        // Loads by the song's album art path and artist, passing ic_error_album_os11 as the error
        // drawable.
        ImageUtils.loadArtwork(this.itemView.getContext(), song.getAlbumArtPath(), song.getArtist(), this.imgAlbum, R.drawable.ic_error_album_os11);
    }

    @Override
    public void bindData() {
        // Binds the three annotated fields; they are null until this runs.
        ButterKnife.bind(this, this.itemView);
    }
}
