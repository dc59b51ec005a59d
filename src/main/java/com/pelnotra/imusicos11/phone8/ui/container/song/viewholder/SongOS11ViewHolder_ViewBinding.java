/*
 * Binds SongOS11ViewHolder's artwork, name, artist and divider fields to their ids under source,
 * and unbind drops all four references. After the first unbind, target is null, so calling unbind
 * again throws IllegalStateException rather than clearing twice.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class SongOS11ViewHolder_ViewBinding implements Unbinder {
  private SongOS11ViewHolder target;

  public SongOS11ViewHolder_ViewBinding(SongOS11ViewHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'",
        ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'",
        TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'",
        TextView.class);
    // line is kept as a plain View, so no type cast is requested.
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override public void unbind() {
    SongOS11ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.line = null;
  }
}
