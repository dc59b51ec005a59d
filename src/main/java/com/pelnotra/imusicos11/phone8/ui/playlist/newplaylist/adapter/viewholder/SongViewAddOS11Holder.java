/*
 * Holds the views of one selectable song row in the add-songs list. bindSong fills artwork, title
 * and artist, and shows the add marker only while the song's selected flag is set. The theme text
 * color and alternate background are applied once, in the constructor.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class SongViewAddOS11Holder extends BaseViewHolder<Song> {
    @BindView(R.id.img_song)
    ImageView imageSong;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_artist)
    TextView txtArtist;

    @BindView(R.id.img_add)
    ImageView imgAdd;

    @BindView(R.id.view)
    View view;

    public SongViewAddOS11Holder(View itemView) {
        super(itemView);
        ThemeColors.getInstance().applyTextColor(txtName);
        ThemeColors.getInstance().applyAltBackground(view);
    }


    @Override
    public void bindData() {
        // Attaches the annotated fields to this row's views through ButterKnife.
        ButterKnife.bind(this, itemView);
    }

    public void bindSong(Song song) {
        ImageUtils.loadArtwork(itemView.getContext(), song.getAlbumArtPath(), song.getArtist(), imageSong, R.drawable.ic_error_song_os11);
        txtName.setText(song.getTitle());
        txtArtist.setText(song.getArtist());
        // INVISIBLE keeps the marker's space, unlike GONE, so the row layout doesn't shift when
        // the flag toggles.
        if (song.isSelected()) {
            imgAdd.setVisibility(View.VISIBLE);
        } else imgAdd.setVisibility(View.INVISIBLE);
    }
}
