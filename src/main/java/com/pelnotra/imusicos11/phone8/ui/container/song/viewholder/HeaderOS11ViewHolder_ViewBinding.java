/*
 * Fills HeaderOS11ViewHolder's txtTitle from the R.id.txt_group view under source when
 * constructed, and nulls it again in unbind. The target field also marks whether the bindings are
 * live, so a second unbind throws instead of doing nothing.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class HeaderOS11ViewHolder_ViewBinding implements Unbinder {
  private HeaderOS11ViewHolder target;

  public HeaderOS11ViewHolder_ViewBinding(HeaderOS11ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txtTitle'",
        TextView.class);
  }

  @Override public void unbind() {
    HeaderOS11ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
