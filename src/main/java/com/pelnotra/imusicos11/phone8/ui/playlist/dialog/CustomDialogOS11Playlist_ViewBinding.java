/*
 * Looks up the playlist options dialog's fourteen bound views and assigns them to its
 * package-private fields, then nulls them all on unbind. Twelve are cast through
 * findRequiredViewAsType to TextView, ImageView or RelativeLayout, and it throws if an id is
 * missing or of the wrong class. view and view2 use findRequiredView and stay plain View
 * instances.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogOS11Playlist_ViewBinding implements Unbinder {
  private CustomDialogOS11Playlist target;

  public CustomDialogOS11Playlist_ViewBinding(CustomDialogOS11Playlist target) {
    // With no root given, the search starts at the dialog window's decor view, so it only finds
    // views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogOS11Playlist_ViewBinding(CustomDialogOS11Playlist target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtNumberPlaylist = Utils.findRequiredViewAsType(source, R.id.txt_number_playlist, "field 'txtNumberPlaylist'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativeRename = Utils.findRequiredViewAsType(source, R.id.relative_rename_playlist, "field 'relativeRename'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgRename = Utils.findRequiredViewAsType(source, R.id.img_rename, "field 'imgRename'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogOS11Playlist target = this.target;
    // Clearing target first makes a repeated unbind throw; the fields are then nulled so the
    // dialog no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtNumberPlaylist = null;
    target.imgSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.relativeRemove = null;
    target.relativeRename = null;
    target.txtRemove = null;
    target.txtRename = null;
    target.imgRemove = null;
    target.imgRename = null;
    target.view = null;
    target.view2 = null;
  }
}
