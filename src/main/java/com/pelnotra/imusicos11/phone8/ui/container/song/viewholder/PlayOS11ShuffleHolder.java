/*
 * Holds the views of a row with play and shuffle buttons, their background containers, a title and
 * a divider line. None of its ten view fields is set until bindData binds them against itemView
 * through ButterKnife.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class PlayOS11ShuffleHolder extends BaseViewHolder {
  @BindView(R.id.img_play) ImageView imgPlay;
  @BindView(R.id.img_shuffle) ImageView imgShuffle;
  @BindView(R.id.txt_play) TextView txtPlay;
  @BindView(R.id.txt_shuffle) TextView txtShuffle;
  @BindView(R.id.txt_title_1) TextView txtTitleSong;
  @BindView(R.id.linear_play) LinearLayout linearPlay;
  @BindView(R.id.linear_shuffle) LinearLayout linearShuffle;
  @BindView(R.id.linear_play_back_ground) LinearLayout linearPlayBackground;
  @BindView(R.id.linear_shuffle_background) LinearLayout linearShuffleBackground;
  @BindView(R.id.view) View viewLine;

  /**
   * Must run before any of the fields is read, since this bind is the only place in the class that
   * fills them.
   */
  @Override public void bindData() {
    ButterKnife.bind(this, itemView);
  }

  protected PlayOS11ShuffleHolder() {
    super(null);
  }
}
