/*
 * Connects the dialog's annotated fields to the views in its window and releases them again. The
 * one-argument constructor uses the window's decor view as the search root and delegates to the
 * two-argument one. That constructor looks up each id and assigns the matching field. unbind nulls
 * the same fields and may be called only once.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class AddPlaylistSongOS11Dialog_ViewBinding implements Unbinder {
  private AddPlaylistSongOS11Dialog target;

  @UiThread
  public AddPlaylistSongOS11Dialog_ViewBinding(AddPlaylistSongOS11Dialog target) {
    // The decor view is the root of the window's view tree, so ids from the content layout are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlaylistSongOS11Dialog_ViewBinding(AddPlaylistSongOS11Dialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, naming the
    // field.
    target.listSong = Utils.findRequiredViewAsType(source, R.id.list_song, "field 'listSong'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.relativeBackGroundSong = Utils.findRequiredViewAsType(source, R.id.relative_background_song, "field 'relativeBackGroundSong'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    // The done field is bound to the txtSort id, which is the id the dialog's click switch matches
    // on.
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtSort, "field 'txtDone'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.txtNumberSongAdd = Utils.findRequiredViewAsType(source, R.id.txt_number_song_add, "field 'txtNumberSongAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPlaylistSongOS11Dialog target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSong = null;
    target.linearBackLibrary = null;
    target.relativeBackGroundSong = null;
    target.txtBackLibrary = null;
    target.txtDone = null;
    target.txtTitle = null;
    target.imgBack = null;
    target.imageView = null;
    target.txtNumberSongAdd = null;
  }
}
