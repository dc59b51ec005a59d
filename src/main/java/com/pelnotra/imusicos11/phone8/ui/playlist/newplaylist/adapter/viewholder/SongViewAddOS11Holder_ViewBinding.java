/*
 * Connects a SongViewAddOS11Holder's annotated fields to the views in its row and releases them
 * again. The constructor looks up each id under the given source view and assigns the result to
 * the holder's field. unbind nulls the same fields and may be called only once.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class SongViewAddOS11Holder_ViewBinding implements Unbinder {
  private SongViewAddOS11Holder target;

  @UiThread
  public SongViewAddOS11Holder_ViewBinding(SongViewAddOS11Holder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the message
    // names the field.
    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SongViewAddOS11Holder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.imgAdd = null;
    target.view = null;
  }
}
