/*
 * Connects the fragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each id in the source view with ButterKnife's Utils and assigns it to the
 * target fragment. A missing id, or a view of the wrong type, makes Utils throw, and the quoted
 * field name goes into that error message. unbind sets every field back to null so the fragment
 * stops holding the layout's views, and it can run only once per binding.
 */
package com.pelnotra.imusicos11.phone8.ui.equalizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.AnalogControllerOS11;
import com.pelnotra.imusicos11.phone8.widget.VerticalSeekBar;

public class EqualizerOS11Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private EqualizerOS11Fragment target;

  public EqualizerOS11Fragment_ViewBinding(EqualizerOS11Fragment target, View source) {
    this.target = target;

    target.txtHZ1 = Utils.findRequiredViewAsType(source, R.id.txt_hz_1, "field 'txtHZ1'", TextView.class);
    target.txtHZ2 = Utils.findRequiredViewAsType(source, R.id.txt_hz_2, "field 'txtHZ2'", TextView.class);
    target.txtHZ3 = Utils.findRequiredViewAsType(source, R.id.txt_hz_3, "field 'txtHZ3'", TextView.class);
    target.txtHZ4 = Utils.findRequiredViewAsType(source, R.id.txt_hz_4, "field 'txtHZ4'", TextView.class);
    target.txtHZ5 = Utils.findRequiredViewAsType(source, R.id.txt_hz_5, "field 'txtHZ5'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'txtTitle'", TextView.class);
    target.txt15Add = Utils.findRequiredViewAsType(source, R.id.txt_15db_add, "field 'txt15Add'", TextView.class);
    target.txt15Sub = Utils.findRequiredViewAsType(source, R.id.txt_15db_sub, "field 'txt15Sub'", TextView.class);
    target.bassController = Utils.findRequiredViewAsType(source, R.id.controllerBass, "field 'bassController'", AnalogControllerOS11.class);
    target.controller3D = Utils.findRequiredViewAsType(source, R.id.controller3D, "field 'controller3D'", AnalogControllerOS11.class);
    target.imgSwipeEnableOrNot = Utils.findRequiredViewAsType(source, R.id.tvSwipeEnableOrNot, "field 'imgSwipeEnableOrNot'", ImageView.class);
    target.spinnerPreset = Utils.findRequiredViewAsType(source, R.id.spinnerPreset, "field 'spinnerPreset'", Spinner.class);
    target.sb60hz = Utils.findRequiredViewAsType(source, R.id.sb_60hz, "field 'sb60hz'", VerticalSeekBar.class);
    target.sb230hz = Utils.findRequiredViewAsType(source, R.id.sb_230hz, "field 'sb230hz'", VerticalSeekBar.class);
    target.sb910hz = Utils.findRequiredViewAsType(source, R.id.sb_910hz, "field 'sb910hz'", VerticalSeekBar.class);
    target.sb3600hz = Utils.findRequiredViewAsType(source, R.id.sb_3600hz, "field 'sb3600hz'", VerticalSeekBar.class);
    target.sb14000hz = Utils.findRequiredViewAsType(source, R.id.sb_14000hz, "field 'sb14000hz'", VerticalSeekBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // These two fields are plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    EqualizerOS11Fragment target = this.target;
    // A second unbind on the same binding throws here instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding itself stops pointing at the
    // fragment.
    this.target = null;

    target.txtHZ1 = null;
    target.txtHZ2 = null;
    target.txtHZ3 = null;
    target.txtHZ4 = null;
    target.txtHZ5 = null;
    target.txtTitle = null;
    target.txt15Add = null;
    target.txt15Sub = null;
    target.bassController = null;
    target.controller3D = null;
    target.imgSwipeEnableOrNot = null;
    target.spinnerPreset = null;
    target.sb60hz = null;
    target.sb230hz = null;
    target.sb910hz = null;
    target.sb3600hz = null;
    target.sb14000hz = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.view = null;
    target.view1 = null;
  }
}
