/*
 * Finds each row view of PlaylistOS11ViewHolder by id, assigns it to the holder's field, and
 * clears those fields again on unbind.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class PlaylistOS11ViewHolder_ViewBinding implements Unbinder {
  private PlaylistOS11ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view has the wrong type.
   * The quoted field name appears in that error message.
   */
  public PlaylistOS11ViewHolder_ViewBinding(PlaylistOS11ViewHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_playlist, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgMorePlayList = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgMorePlayList'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    PlaylistOS11ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.imgMorePlayList = null;
    target.view = null;
  }
}
