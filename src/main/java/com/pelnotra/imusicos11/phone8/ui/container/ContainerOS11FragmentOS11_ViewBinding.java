/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each id
 * under the given root view and assigns it to the matching field of target, and unbind sets every
 * one of those fields back to null. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or the view is of another type, and its message names the quoted field. A layout that
 * drops one of these ids therefore fails when it is bound. The fragment's bindViews gets an
 * instance of this class from ButterKnife.bind.
 */
package com.pelnotra.imusicos11.phone8.ui.container;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.SideBar;

public class ContainerOS11FragmentOS11_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ContainerOS11FragmentOS11 target;

  public ContainerOS11FragmentOS11_ViewBinding(ContainerOS11FragmentOS11 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_album_artist, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.linearBackGroundAppbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'linearBackGroundAppbar'", LinearLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_2, "field 'relativeLayout'", LinearLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_album_artist, "field 'relativeBackground'", RelativeLayout.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
    // viewLine is a plain View field, so the untyped lookup needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imgNoAlbumArtist = Utils.findRequiredViewAsType(source, R.id.img_no_album_artist, "field 'imgNoAlbumArtist'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    ContainerOS11FragmentOS11 target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    // Nulling each field leaves the fragment with no references into the released layout.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.txtTitle = null;
    target.linearBackGroundAppbar = null;
    target.txtTitle1 = null;
    target.txtSort = null;
    target.linearPlay = null;
    target.linearShuffle = null;
    target.imgProgress = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.linearShuffleBackground = null;
    target.linearPlayBackground = null;
    target.viewLine = null;
    target.appBarLayout = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.txtBackLibrary = null;
    target.imgBack = null;
    target.imgNoAlbumArtist = null;
    target.imageView = null;
    target.collapsing = null;
    target.sideBar = null;
  }
}
