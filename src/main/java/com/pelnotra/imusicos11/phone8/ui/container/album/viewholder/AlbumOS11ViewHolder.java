/*
 * Row holder that shows one album's artwork, title and artist. ButterKnife fills its view fields
 * in bindData, so bindData must run before bind uses them.
 */
package com.pelnotra.imusicos11.phone8.ui.container.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class AlbumOS11ViewHolder extends BaseViewHolder<Album> {

    @BindView(R.id.img_album)
    SquareImageView imgAlbum;
    @BindView(R.id.txt_name_album)
    TextView txtName;
    @BindView(R.id.txt_artist_album)
    TextView txtArtist;

    public AlbumOS11ViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Album album) {
        ThemeColors.getInstance().applyTextColor(txtName);
        // Artwork loading also gets the artist name and falls back to ic_error_album_os11. Only
        // the title is tinted from the shared ThemeColors instance; the artist line keeps its own
        // color.
        ImageUtils.loadArtwork(itemView.getContext(), album.getArtwork(), album.getArtistName(), imgAlbum, R.drawable.ic_error_album_os11);

        txtName.setText(album.getAlbumName());
        txtArtist.setText(album.getArtistName());
    }

    @Override
    public void bindData() {
        ButterKnife.bind(this, itemView);
    }
}
