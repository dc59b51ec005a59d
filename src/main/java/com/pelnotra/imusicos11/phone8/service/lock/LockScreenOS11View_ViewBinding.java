/*
 * Finds each of the seventeen views by id in a source view and assigns it to the matching field of
 * a LockScreenOS11View. Each lookup throws if an id is missing or has the wrong type, naming the
 * field in the message. unbind nulls the held target before clearing every field, so a second call
 * throws IllegalStateException.
 */
package com.pelnotra.imusicos11.phone8.service.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBottomLayout;
import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.R;

public class LockScreenOS11View_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the binding as cleared.
   */
  private LockScreenOS11View target;

  public LockScreenOS11View_ViewBinding(LockScreenOS11View target) {
    // Uses the target itself as the view tree to search, which matches a layout inflated into the
    // view.
    this(target, target);
  }

  public LockScreenOS11View_ViewBinding(LockScreenOS11View target, View source) {
    this.target = target;

    // These assignments write the view's package-private fields directly, so this class must stay
    // in the same package as the view.
    target.imgLockScreen = Utils.findRequiredViewAsType(source, R.id.img_lock_screen, "field 'imgLockScreen'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'seekBarVol'", SeekBar.class);
    target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.image_blur_lock, "field 'imageViewBlur'", SelectableRoundedImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relativeLayout'", RelativeLayout.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imageView'", ImageView.class);
    target.imgLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imgLockEnable'", ImageView.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBottomLayout.class);
  }

  @Override
  public void unbind() {
    LockScreenOS11View target = this.target;
    // Reading the reference into a local first lets the fields below still be cleared after the
    // stored reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLockScreen = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.imageViewBlur = null;
    target.relativeLayout = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imageView = null;
    target.imgLockEnable = null;
    target.swipeBackLayout = null;
  }
}
