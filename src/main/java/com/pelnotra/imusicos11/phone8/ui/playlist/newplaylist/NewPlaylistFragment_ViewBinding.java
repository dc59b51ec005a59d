/*
 * Looks up each view of the new-playlist layout by id, assigns it to the matching
 * NewPlaylistFragment field, and clears those fields again on unbind. The fragment receives this
 * Unbinder from ButterKnife.bind in bindViews.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class NewPlaylistFragment_ViewBinding implements Unbinder {
  private NewPlaylistFragment target;

  public NewPlaylistFragment_ViewBinding(NewPlaylistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so the layout must contain all twelve ids.
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.im_playlist, "field 'imgPlaylist'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.linearAddSong = Utils.findRequiredViewAsType(source, R.id.ll_add_song, "field 'linearAddSong'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_song_added, "field 'recyclerView'", RecyclerView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_new_playlist, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // view1 and view2 are declared as plain View, so findRequiredView is used without a type
    // check. The id R.id.view is bound to view1.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.txtAddSong = Utils.findRequiredViewAsType(source, R.id.txt_add_song, "field 'txtAddSong'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Runs only once. target is cleared first, so a repeat call throws instead of clearing the
    // fields a second time.
    NewPlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the fragment no longer holds the view tree after
    // unbind.
    target.txtCancel = null;
    target.txtDone = null;
    target.imgPlaylist = null;
    target.edtName = null;
    target.linearAddSong = null;
    target.recyclerView = null;
    target.relativeBackground = null;
    target.txtTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.txtAddSong = null;
    target.imageView = null;
  }
}
