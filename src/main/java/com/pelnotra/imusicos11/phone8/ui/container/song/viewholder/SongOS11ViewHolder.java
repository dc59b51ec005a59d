/*
 * Shows one song row with artwork, title and artist. The constructor applies theme colours to
 * txtName and the divider line, and bindSong fills the row from a Song.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class SongOS11ViewHolder extends BaseViewHolder<Song> {
  @BindView(R.id.img_song) ImageView imageSong;
  @BindView(R.id.txt_name) TextView txtName;
  @BindView(R.id.txt_artist) TextView txtArtist;
  @BindView(R.id.view) View line;

  public SongOS11ViewHolder(View itemView) {
    super(itemView);
    ThemeColors.getInstance().applyTextColor(txtName);
    ThemeColors.getInstance().applyAltBackground(line);
  }

  public void bindSong(Song song) {
    // song must be non-null because its getters are called directly; both the art path and the
    // artist go to loadArtwork, and ic_error_song_os11 is passed as the fallback image.
    ImageUtils.loadArtwork(itemView.getContext(), song.getAlbumArtPath(), song.getArtist(), imageSong, R.drawable.ic_error_song_os11);
    txtName.setText(song.getTitle());
    txtArtist.setText(song.getArtist());
  }

  /**
   * ButterKnife fills imageSong, txtName, txtArtist and line here from itemView.
   */
  @Override public void bindData() {
    ButterKnife.bind(this, itemView);
  }
}
