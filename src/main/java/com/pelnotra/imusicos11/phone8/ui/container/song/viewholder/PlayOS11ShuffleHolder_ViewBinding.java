/*
 * Assigns each of PlayOS11ShuffleHolder's ten view fields from the source view when constructed,
 * and unbind nulls the same ten. The held target is both the object to fill and a flag: once
 * unbind has set it to null, any later unbind throws IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class PlayOS11ShuffleHolder_ViewBinding implements Unbinder {
  private PlayOS11ShuffleHolder target;

  public PlayOS11ShuffleHolder_ViewBinding(PlayOS11ShuffleHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and casts the result to the given
    // class; if the view is absent, ButterKnife throws, and the quoted field name identifies which
    // binding failed.
    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'",
        LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'",
        LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_back_ground, "field 'linearPlayBackground'",
        LinearLayout.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'",
        LinearLayout.class);
    target.txtTitleSong = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitleSong'",
        TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'",
        ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'",
        ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'",
        TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'",
        TextView.class);
    // viewLine is typed as a plain View, so no cast class is passed and findRequiredView is
    // enough.
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    PlayOS11ShuffleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this object counts as
    // unbound from here on and a repeat call fails at the check above.
    this.target = null;

    target.linearPlay = null;
    target.linearShuffle = null;
    target.linearPlayBackground = null;
    target.linearShuffleBackground = null;
    target.txtTitleSong = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.viewLine = null;
  }
}
