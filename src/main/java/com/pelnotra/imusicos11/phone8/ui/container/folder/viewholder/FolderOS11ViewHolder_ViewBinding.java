/*
 * Connects FolderOS11ViewHolder's five view fields to the views in a row. The constructor looks
 * each one up by id in source, and unbind sets them back to null.
 */
package com.pelnotra.imusicos11.phone8.ui.container.folder.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class FolderOS11ViewHolder_ViewBinding implements Unbinder {
  private FolderOS11ViewHolder target;

  public FolderOS11ViewHolder_ViewBinding(FolderOS11ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error message
    // names the field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.txtNumberSong = Utils.findRequiredViewAsType(source, R.id.txt_number_song, "field 'txtNumberSong'", TextView.class);
    target.txtFirstFolder = Utils.findRequiredViewAsType(source, R.id.txt_first_folder, "field 'txtFirstFolder'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    FolderOS11ViewHolder target = this.target;
    // target is nulled by the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtArtist = null;
    target.txtNumberSong = null;
    target.txtFirstFolder = null;
    target.line = null;
  }
}
