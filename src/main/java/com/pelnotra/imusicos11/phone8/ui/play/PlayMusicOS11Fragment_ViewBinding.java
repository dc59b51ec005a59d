/*
 * Binds the play-screen fragment's view fields to the views of its inflated layout, and later
 * clears them. The constructor looks up each required view by resource id under the source view,
 * checks it against the field's type, and writes it straight into the target fragment's fields.
 * unbind sets those same fields and the stored target back to null. The calls must come in order:
 * one construction per inflated view, then exactly one unbind, because a second unbind throws.
 */
package com.pelnotra.imusicos11.phone8.ui.play;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class PlayMusicOS11Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays non-null only between construction and unbind,
   * and null is the marker unbind checks.
   */
  private PlayMusicOS11Fragment target;

  /**
   * source must be the root that holds every listed id; Butter Knife's Utils throws
   * IllegalStateException if an id is missing or its view is not of the requested class, using the
   * quoted field text in the message.
   */
  public PlayMusicOS11Fragment_ViewBinding(PlayMusicOS11Fragment target, View source) {
    this.target = target;

    target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imgSong'", SquareImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
    // Here the field and id names differ: playerPanel is read from R.id.dmm.
    target.playerPanel = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'playerPanel'", RelativeLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linear_repeat, "field 'linearRepeat'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.img_repeat, "field 'imgRepeat'", ImageView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.sbVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sbVol'", SeekBar.class);
    // The play, previous and next controls come from ids im_play, im_pre and im_next, stored in
    // imgPlaySong, imgBackSong and imgNextSong.
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recycler_playing, "field 'recyclerPlaying'", RecyclerView.class);
    target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relative_gray_background, "field 'relativeGrayBackGround'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.img_touch_drop, "field 'imgTouchDrop'", ImageView.class);
    target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txt_show_lyrics, "field 'txtShowLyrics'", TextView.class);
    // The lyrics body is cast to ExpandableTextView, so the layout must use that class at
    // txt_lyrics, not a plain TextView.
    target.txtBodyLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtBodyLyrics'", ExpandableTextView.class);
    target.relativeLyrics = Utils.findRequiredViewAsType(source, R.id.relative_lyrics, "field 'relativeLyrics'", RelativeLayout.class);
    target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.img_more_play, "field 'imgMorePlay'", ImageView.class);
    // txtTitleUpNext is bound from R.id.title_2.
    target.txtTitleUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleUpNext'", TextView.class);
    // view4 to view1 are bound as plain View with no type check, so any view class at these ids is
    // accepted.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.txtTitleLyrics = Utils.findRequiredViewAsType(source, R.id.txt_title_lyrics, "field 'txtTitleLyrics'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the stored target be cleared first while the fields are still reset
    // through it.
    PlayMusicOS11Fragment target = this.target;
    // Calling unbind a second time throws, so each binding object must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment code reads null from any
    // of them after unbind.
    target.imgSong = null;
    target.relativeBackground = null;
    target.txtNameSong = null;
    target.playerPanel = null;
    target.swipeBackLayout = null;
    target.txtArtistSong = null;
    target.txtTimeBegin = null;
    target.cardView = null;
    target.txtTimeEnd = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.seekBar = null;
    target.sbVol = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.appBarLayout = null;
    target.container = null;
    target.recyclerPlaying = null;
    target.relativeGrayBackGround = null;
    target.collapsingToolbarLayout = null;
    target.imgTouchDrop = null;
    target.txtShowLyrics = null;
    target.txtBodyLyrics = null;
    target.relativeLyrics = null;
    target.imgMorePlay = null;
    target.txtTitleUpNext = null;
    target.view4 = null;
    target.view3 = null;
    target.view2 = null;
    target.view1 = null;
    target.txtTitleLyrics = null;
  }
}
