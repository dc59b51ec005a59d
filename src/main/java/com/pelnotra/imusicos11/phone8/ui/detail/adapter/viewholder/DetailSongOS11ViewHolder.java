/*
 * Holds one song row's number text, title text and an extra view, fills them through ButterKnife,
 * and colors the title and the extra view from the shared theme when the holder is built.
 */
package com.pelnotra.imusicos11.phone8.ui.detail.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class DetailSongOS11ViewHolder extends BaseViewHolder<Song> {

    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_name_artist)
    TextView txtNameArtist;
    @BindView(R.id.view)
    View view;

    public DetailSongOS11ViewHolder(View itemView) {
        super(itemView);
        // Runs right after super, so it sees txtNameArtist and view only if they were bound by
        // then; bindData is what fills them.
        ThemeColors.getInstance().applyTextColor(txtNameArtist);
        ThemeColors.getInstance().applyAltBackground(view);
    }

    public void bind(Song song) {
        txtNameArtist.setText(song.getTitle());
    }

    @Override
    public void bindData() {
        ButterKnife.bind(this, itemView);
    }

    public TextView getNumberView() {
        return txtNumber;
    }
}
