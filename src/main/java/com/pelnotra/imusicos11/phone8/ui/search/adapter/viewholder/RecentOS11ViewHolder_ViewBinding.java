/*
 * Connects RecentOS11ViewHolder's three view fields to views found by id in the given row; unbind
 * clears them again.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.AppleTextViewOS11;

public class RecentOS11ViewHolder_ViewBinding implements Unbinder {
  private RecentOS11ViewHolder target;

  public RecentOS11ViewHolder_ViewBinding(RecentOS11ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with the quoted field name in the
    // error.
    target.txtNameLibrary = Utils.findRequiredViewAsType(source, R.id.txt_name_library, "field 'txtNameLibrary'", AppleTextViewOS11.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line_library, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    RecentOS11ViewHolder target = this.target;
    // Unbinding works once: target is nulled first, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameLibrary = null;
    target.imgDetail = null;
    target.viewLine = null;
  }
}
