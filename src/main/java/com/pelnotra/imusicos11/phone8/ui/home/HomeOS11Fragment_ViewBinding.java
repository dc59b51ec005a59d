/*
 * Binds HomeOS11Fragment's view fields to views from its layout and clears them again. The
 * constructor looks up each view by id in source and assigns it to the matching field of the
 * target, using ButterKnife's required-view lookups, which fail when a view is missing or has the
 * wrong type. unbind nulls every field and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.roughike.bottombar.BottomBar;

import eightbitlab.com.blurview.BlurView;

public class HomeOS11Fragment_ViewBinding implements Unbinder {
  private HomeOS11Fragment target;

  public HomeOS11Fragment_ViewBinding(HomeOS11Fragment target, View source) {
    this.target = target;

    // Each description names the field so that a failed lookup reports which binding broke.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
    target.relativeBelow = Utils.findRequiredViewAsType(source, R.id.relative_below, "field 'relativeBelow'", BlurView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
    target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNextSong'", ImageView.class);
    target.linearTransition = Utils.findRequiredViewAsType(source, R.id.linear_transition, "field 'linearTransition'", LinearLayout.class);
    target.relativeAlpha = Utils.findRequiredViewAsType(source, R.id.relative_alpha, "field 'relativeAlpha'", RelativeLayout.class);
    // viewDivider is declared as a plain View, so this lookup does no type cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    HomeOS11Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.bottomBar = null;
    target.relativeBelow = null;
    target.txtNameSong = null;
    target.imgSong = null;
    target.txtArtistSong = null;
    target.imgPlayPause = null;
    target.relativeLayout = null;
    target.imgNextSong = null;
    target.linearTransition = null;
    target.relativeAlpha = null;
    target.viewDivider = null;
  }
}
