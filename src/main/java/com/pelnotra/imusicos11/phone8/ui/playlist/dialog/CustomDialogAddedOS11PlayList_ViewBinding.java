/*
 * Fills and clears the added-to-playlist dialog's single view field for ButterKnife. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root; findRequiredViewAsType throws if the id is missing or the view is not a
 * TextView.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogAddedOS11PlayList_ViewBinding implements Unbinder {
  private CustomDialogAddedOS11PlayList target;

  public CustomDialogAddedOS11PlayList_ViewBinding(CustomDialogAddedOS11PlayList target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogAddedOS11PlayList_ViewBinding(CustomDialogAddedOS11PlayList target,
      View source) {
    this.target = target;

    target.txtNamePlaylist = Utils.findRequiredViewAsType(source, R.id.txt_name_playlist, "field 'txtNamePlaylist'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomDialogAddedOS11PlayList target = this.target;
    // Nulling target first means a second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNamePlaylist = null;
  }
}
