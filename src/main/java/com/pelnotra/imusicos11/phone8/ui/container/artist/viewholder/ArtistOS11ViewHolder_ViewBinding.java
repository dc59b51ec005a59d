/*
 * Connects ArtistOS11ViewHolder's three view fields to the views of a row. The constructor looks
 * each one up by id in source, and unbind sets them back to null.
 */
package com.pelnotra.imusicos11.phone8.ui.container.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.R;

public class ArtistOS11ViewHolder_ViewBinding implements Unbinder {
  private ArtistOS11ViewHolder target;

  public ArtistOS11ViewHolder_ViewBinding(ArtistOS11ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at binding time.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.img_artists, "field 'circleImageView'", SelectableRoundedImageView.class);
    target.txtNameArtist = Utils.findRequiredViewAsType(source, R.id.txt_name_artist, "field 'txtNameArtist'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    ArtistOS11ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.txtNameArtist = null;
    target.viewLine = null;
  }
}
