/*
 * Connects CustomDialogSortOS11's nine bound view fields to views found by id, under either the
 * dialog window's decor view or a given root. Every lookup is required, so a layout that lacks any
 * of these ids, or holds one with a different view class, throws at bind time rather than later
 * inside the dialog. unbind clears the target reference and every field, and a second call throws
 * IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogSortOS11_ViewBinding implements Unbinder {
  private CustomDialogSortOS11 target;

  public CustomDialogSortOS11_ViewBinding(CustomDialogSortOS11 target) {
    // The dialog must already have its content view set, since the lookups search the current
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogSortOS11_ViewBinding(CustomDialogSortOS11 target, View source) {
    // img_sort_title and img_sort_artist are the only ids this binder needs beyond those used by
    // the photo dialog's binder.
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'sortTitle'", RelativeLayout.class);
    target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'sortArtist'", RelativeLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_sort_title, "field 'imgTitle'", ImageView.class);
    target.imgArtist = Utils.findRequiredViewAsType(source, R.id.img_sort_artist, "field 'imgArtist'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtSortTitle'", TextView.class);
    target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtSortArtists'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSortOS11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.sortTitle = null;
    target.sortArtist = null;
    target.imgTitle = null;
    target.imgArtist = null;
    target.relativeBackground = null;
    target.txtSortTitle = null;
    target.txtSortArtists = null;
    target.view = null;
  }
}
