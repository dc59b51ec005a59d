/*
 * Binds the seven view fields of ThemeFragment to the views in a given root, and clears them again
 * on unbind. ThemeFragment's bindViews gets an instance through ButterKnife.bind and keeps it as
 * its Unbinder. Every field is filled in the constructor. unbind may be called only once: it
 * throws if the bindings were already cleared.
 */
package com.pelnotra.imusicos11.phone8.ui.themes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means this binding has already been released.
   */
  private ThemeFragment target;

  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife throw, naming the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.relativeBackGround = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackGround'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imageView = null;
    target.relativeBackGround = null;
    target.txtBackLibrary = null;
    target.txtTitle = null;
    target.imgBack = null;
  }
}
