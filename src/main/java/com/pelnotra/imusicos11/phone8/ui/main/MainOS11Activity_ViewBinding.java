/*
 * Finds the root view group, the container FrameLayout and the view_list RelativeLayout in a view
 * tree and assigns them to MainOS11Activity's fields; unbind clears those fields again.
 */
package com.pelnotra.imusicos11.phone8.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class MainOS11Activity_ViewBinding implements Unbinder {
  private MainOS11Activity target;

  public MainOS11Activity_ViewBinding(MainOS11Activity target) {
    // With no view given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainOS11Activity_ViewBinding(MainOS11Activity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'relativeContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainOS11Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.relativeContainer = null;
  }
}
