/*
 * Connects the song dialog's fields to the views of its inflated layout and later releases them.
 * The constructor looks up each view by id in the given root and stores it in the matching field
 * of the target. findRequiredViewAsType throws if an id is absent or the view has another type,
 * and its message names the field. unbind nulls every field and drops the target, and a second
 * unbind throws IllegalStateException. Only the two-argument constructor exists, so the caller
 * must supply the root view, as ButterKnife.bind(this, dialogView) does.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogBlurSongOS11_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a repeated call.
   */
  private CustomDialogBlurSongOS11 target;

  /**
   * All twenty annotated fields are assigned here, so a layout missing any of these ids fails at
   * bind time rather than when a view is first used.
   */
  public CustomDialogBlurSongOS11_ViewBinding(CustomDialogBlurSongOS11 target, View source) {
    this.target = target;

    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativePlayNext = Utils.findRequiredViewAsType(source, R.id.relative_play_next, "field 'relativePlayNext'", RelativeLayout.class);
    target.relativePlayLater = Utils.findRequiredViewAsType(source, R.id.relative_play_later, "field 'relativePlayLater'", RelativeLayout.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
    target.relativeBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.relative_background_blur, "field 'relativeBackgroundBlur'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.txtPlayNext = Utils.findRequiredViewAsType(source, R.id.txt_play_next, "field 'txtPlayNext'", TextView.class);
    target.txtLater = Utils.findRequiredViewAsType(source, R.id.txt_later, "field 'txtLater'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgPlayNext = Utils.findRequiredViewAsType(source, R.id.img_play_next, "field 'imgPlayNext'", ImageView.class);
    target.imgLater = Utils.findRequiredViewAsType(source, R.id.img_later, "field 'imgLater'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and the views still
    // released through the copy.
    CustomDialogBlurSongOS11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    // After this the dialog's view fields are null, so code that touches them, such as
    // applyFontsAndIcons or bindSongInfo, must not run again without a fresh bind.
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeShareSong = null;
    target.relativeRemove = null;
    target.relativePlayNext = null;
    target.relativePlayLater = null;
    target.relativeAddPlaylist = null;
    target.relativeBackgroundBlur = null;
    target.txtRemove = null;
    target.txtAdd = null;
    target.txtPlayNext = null;
    target.txtLater = null;
    target.txtShare = null;
    target.imgRemove = null;
    target.imgAdd = null;
    target.imgPlayNext = null;
    target.imgLater = null;
    target.imgShare = null;
  }
}
