/*
 * Binds the reload dialog's six annotated fields to views by id and clears them on unbind. Lookups
 * throw on a missing id or a wrong view type, and a repeated unbind throws IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogReloadOS11_ViewBinding implements Unbinder {
  private CustomDialogReloadOS11 target;

  /**
   * Searches the window's decor view, so the dialog's content view must be set first, as the
   * constructor does before ButterKnife.bind(this).
   */
  public CustomDialogReloadOS11_ViewBinding(CustomDialogReloadOS11 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogReloadOS11_ViewBinding(CustomDialogReloadOS11 target, View source) {
    this.target = target;

    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
    // Only the existence of the id is checked for this plain View field.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogReloadOS11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeDelete = null;
    target.txtCancelDialog = null;
    target.relativeBackground = null;
    target.txtDelete = null;
    target.rlTouch = null;
    target.view = null;
  }
}
