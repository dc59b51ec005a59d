/*
 * Binds the settings fragment's annotated fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor does every lookup eagerly, so a layout that lacks
 * any listed id, or holds it as another view type, fails with an exception naming the field before
 * the fragment can use it. unbind() can run only once per binding, because it drops the target
 * before nulling the fields.
 */
package com.pelnotra.imusicos11.phone8.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

/**
 * Returned by ButterKnife.bind from the fragment's bindViews; the fragment keeps it as an Unbinder
 * and calls unbind to release the views.
 */
public class SettingOS11Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the binding as already cleared.
   */
  private SettingOS11Fragment target;

  /**
   * Each lookup searches source, the fragment's root view, and stores the result straight into the
   * package-private field of the same name.
   */
  public SettingOS11Fragment_ViewBinding(SettingOS11Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both requires the id to exist and casts the view to the given class,
    // naming the field in the error if either check fails.
    target.txtTitleSettings = Utils.findRequiredViewAsType(source, R.id.txt_title_settings, "field 'txtTitleSettings'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
    target.txtLock = Utils.findRequiredViewAsType(source, R.id.txt_lock, "field 'txtLock'", TextView.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select_theme, "field 'txtSelect'", TextView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'txtRate'", TextView.class);
    target.txtFeedBack = Utils.findRequiredViewAsType(source, R.id.txt_feed_back, "field 'txtFeedBack'", TextView.class);
    target.relativePolicy = Utils.findRequiredViewAsType(source, R.id.relative_policy, "field 'relativePolicy'", RelativeLayout.class);
    target.relativeSelectTheme = Utils.findRequiredViewAsType(source, R.id.relative_select_theme, "field 'relativeSelectTheme'", RelativeLayout.class);
    target.relativeRate = Utils.findRequiredViewAsType(source, R.id.relative_rate_us, "field 'relativeRate'", RelativeLayout.class);
    target.relativeFeedBack = Utils.findRequiredViewAsType(source, R.id.relative_feed_back, "field 'relativeFeedBack'", RelativeLayout.class);
    target.relativeLockScreen = Utils.findRequiredViewAsType(source, R.id.relative_lock_screen, "field 'relativeLockScreen'", RelativeLayout.class);
    target.relativeDisConnect = Utils.findRequiredViewAsType(source, R.id.relative_dis, "field 'relativeDisConnect'", RelativeLayout.class);
    target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relativeHead'", RelativeLayout.class);
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.imgHeadEnable = Utils.findRequiredViewAsType(source, R.id.img_head_enable, "field 'imgHeadEnable'", ImageView.class);
    target.relativeConnect = Utils.findRequiredViewAsType(source, R.id.relative_con, "field 'relativeConnect'", RelativeLayout.class);
    target.imageLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imageLockEnable'", ImageView.class);
    target.txtDisconnect = Utils.findRequiredViewAsType(source, R.id.txt_dis, "field 'txtDisconnect'", TextView.class);
    target.txtConnect = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtConnect'", TextView.class);
    target.imageDis = Utils.findRequiredViewAsType(source, R.id.img_dis_enable, "field 'imageDis'", ImageView.class);
    target.imageCon = Utils.findRequiredViewAsType(source, R.id.img_con_enable, "field 'imageCon'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.space1 = Utils.findRequiredViewAsType(source, R.id.space_1, "field 'space1'", RelativeLayout.class);
    target.space2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'space2'", RelativeLayout.class);
    target.space3 = Utils.findRequiredViewAsType(source, R.id.space_3, "field 'space3'", RelativeLayout.class);
    // These fields are declared as plain View, so no cast is needed and only the id must exist.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view_5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view_6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view_7, "field 'view7'");
  }

  /**
   * Nulls each bound field so the fragment no longer holds views after its view is torn down.
   */
  @Override
  public void unbind() {
    SettingOS11Fragment target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself also stops holding the fragment.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.txtTitleSettings = null;
    target.scrollView = null;
    target.txtPolicy = null;
    target.txtLock = null;
    target.txtSelect = null;
    target.txtRate = null;
    target.txtFeedBack = null;
    target.relativePolicy = null;
    target.relativeSelectTheme = null;
    target.relativeRate = null;
    target.relativeFeedBack = null;
    target.relativeLockScreen = null;
    target.relativeDisConnect = null;
    target.relativeHead = null;
    target.txtHead = null;
    target.imgHeadEnable = null;
    target.relativeConnect = null;
    target.imageLockEnable = null;
    target.txtDisconnect = null;
    target.txtConnect = null;
    target.imageDis = null;
    target.imageCon = null;
    target.relativeBackground = null;
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
  }
}
