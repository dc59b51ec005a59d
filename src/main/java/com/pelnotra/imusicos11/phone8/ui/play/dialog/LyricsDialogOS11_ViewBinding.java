/*
 * Implements the ButterKnife Unbinder for LyricsDialogOS11, assigning its eight view fields by id
 * from a source view and clearing them in unbind. The one-argument constructor searches the dialog
 * window's decor view, so a content view containing every listed id must already be set, or the
 * lookup throws naming the missing field.
 */
package com.pelnotra.imusicos11.phone8.ui.play.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.R;

public class LyricsDialogOS11_ViewBinding implements Unbinder {
  private LyricsDialogOS11 target;

  public LyricsDialogOS11_ViewBinding(LyricsDialogOS11 target) {
    // Uses the decor view so lookups cover whatever content view the dialog has set.
    this(target, target.getWindow().getDecorView());
  }

  public LyricsDialogOS11_ViewBinding(LyricsDialogOS11 target, View source) {
    this.target = target;

    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imgBackground'", SelectableRoundedImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtLyrics'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    // NestedScrollView comes from the v4 support library, so the layout must use that class for
    // the type check to pass.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LyricsDialogOS11 target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgBackground = null;
    target.relativeBackground = null;
    target.txtLyrics = null;
    target.txtDone = null;
    target.swipeBackLayout = null;
    target.nestedScrollView = null;
  }
}
