/*
 * Implements the ButterKnife Unbinder for CustomDialogBottomOS11. The constructor looks up each
 * view by id in a source view and assigns it to the dialog's package-private field, and unbind
 * clears those fields again. ButterKnife.bind on the dialog reaches the one-argument constructor,
 * which uses the window's decor view as the source, so the content view must already be set. Each
 * lookup throws, naming the field, if the id is absent or the view has the wrong type.
 */
package com.pelnotra.imusicos11.phone8.ui.play.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogBottomOS11_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind uses null to detect a second
   * call.
   */
  private CustomDialogBottomOS11 target;

  public CustomDialogBottomOS11_ViewBinding(CustomDialogBottomOS11 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogBottomOS11_ViewBinding(CustomDialogBottomOS11 target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception thrown when a required view is
    // missing or mistyped.
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeSleepTimer = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeSleepTimer'", RelativeLayout.class);
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSleepTimer = Utils.findRequiredViewAsType(source, R.id.txt_sleep_timer, "field 'txtSleepTimer'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.imgSleepTimer = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgSleepTimer'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    // view and view2 are plain Views, so these lookups make no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogBottomOS11 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the dialog.
    this.target = null;

    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.relativeAddPlaylist = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeSleepTimer = null;
    target.relativeShareSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.txtSleepTimer = null;
    target.txtShare = null;
    target.imgSleepTimer = null;
    target.imgShare = null;
    target.view = null;
    target.view2 = null;
  }
}
