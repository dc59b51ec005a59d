/*
 * Holds the views of one playlist row, applies the theme to them once when the holder is created,
 * and fills in the cover and name on each bind. ButterKnife.bind fills the annotated fields first,
 * so the ThemeColors calls that follow it work on real views. The adapter reaches the more button
 * through getMoreButton so it can attach its own click handler.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.Playlist;

public class PlaylistOS11ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_playlist)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_detail)
    ImageView imgMorePlayList;
    @BindView(R.id.view)
    View view;

    public PlaylistOS11ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ThemeColors.getInstance().applyTextColor(txtName);
        ThemeColors.getInstance().applyAccentBackground(view);
        ThemeColors.getInstance().tintImageAccent(imgMorePlayList,R.drawable.ic_more_horiz_os11);
    }

    /**
     * Loads the image from getKey, not from the cover, resized to 200 by 200, and shows a fallback
     * drawable if loading fails.
     */
    public void bind(Playlist playlist) {
        Glide.with(itemView.getContext())
                .load(playlist.getKey())
                .error(R.drawable.ic_error_song_large_os11)
                .override(200, 200)
                .into(imageSong);
        txtName.setText(playlist.getName());

    }

    public ImageView getMoreButton() {
        return imgMorePlayList;
    }
}
