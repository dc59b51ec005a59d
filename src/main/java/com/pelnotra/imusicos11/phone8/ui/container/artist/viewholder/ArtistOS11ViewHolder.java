/*
 * Holds one artist row. bindData attaches the annotated views through Butter Knife, and bindItem
 * then themes the name and divider, loads the artwork with an error drawable as fallback, and sets
 * the name.
 */
package com.pelnotra.imusicos11.phone8.ui.container.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class ArtistOS11ViewHolder extends BaseViewHolder<Artist> {

    @BindView(R.id.txt_name_artist)
    TextView txtNameArtist;
    @BindView(R.id.img_artists)
    SelectableRoundedImageView circleImageView;
    @BindView(R.id.view)
    View viewLine;

    public ArtistOS11ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Needs bindData to have run first, because the annotated fields stay null until
     * ButterKnife.bind fills them. The theme calls are repeated on every bind, not done once per
     * holder.
     */
    public void bindItem(Artist artist) {
        ThemeColors.getInstance().applyTextColor(txtNameArtist);
        ThemeColors.getInstance().applyAltBackground(viewLine);
        ImageUtils.loadArtwork(itemView.getContext(), artist.getArtwork(), artist.getName()
                , circleImageView, R.drawable.ic_error_artist_os11);
        txtNameArtist.setText(artist.getName());
    }
}
