/*
 * Connects CustomDialogSelectPhotoOS11's view fields to views in its window and clears them again.
 * The one-argument constructor searches the dialog's decor view, and the two-argument one searches
 * any given root. Each lookup throws if the id is missing or, for typed fields, if the view has
 * the wrong class. unbind is single-use: it drops the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogSelectPhotoOS11_ViewBinding implements Unbinder {
  private CustomDialogSelectPhotoOS11 target;

  public CustomDialogSelectPhotoOS11_ViewBinding(CustomDialogSelectPhotoOS11 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogSelectPhotoOS11_ViewBinding(CustomDialogSelectPhotoOS11 target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'sortTitle'", RelativeLayout.class);
    target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'sortArtist'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtSortTitle'", TextView.class);
    target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtSortArtists'", TextView.class);
    // This lookup is untyped because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSelectPhotoOS11 target = this.target;
    // Checking and clearing target up front makes a repeated unbind fail loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.sortTitle = null;
    target.sortArtist = null;
    target.relativeBackground = null;
    target.txtSortTitle = null;
    target.txtSortArtists = null;
    target.view = null;
  }
}
