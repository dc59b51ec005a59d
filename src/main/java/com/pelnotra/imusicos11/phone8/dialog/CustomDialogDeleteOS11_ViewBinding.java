/*
 * Binds the delete dialog's six annotated fields to views by id and clears them on unbind. A
 * missing id or a view of the wrong type throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogDeleteOS11_ViewBinding implements Unbinder {
  private CustomDialogDeleteOS11 target;

  /**
   * With no root given, the window's decor view is searched, which holds the layout set through
   * setContentView, so the content view must be set before binding.
   */
  public CustomDialogDeleteOS11_ViewBinding(CustomDialogDeleteOS11 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogDeleteOS11_ViewBinding(CustomDialogDeleteOS11 target, View source) {
    this.target = target;

    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
    // This field is a plain View, so the lookup only checks that the id exists.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogDeleteOS11 target = this.target;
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
