/*
 * Binds the thirteen view fields of EditTagOS11Fragment to the views in a given root, and clears
 * them again on unbind. The fragment's bindViews gets an instance through ButterKnife.bind and
 * keeps it as its Unbinder. The constructor fills every field at once, and unbind nulls the same
 * fields. One instance can therefore be unbound exactly once.
 */
package com.pelnotra.imusicos11.phone8.ui.tag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class EditTagOS11Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null marks this binding as released.
   */
  private EditTagOS11Fragment target;

  public EditTagOS11Fragment_ViewBinding(EditTagOS11Fragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the view is missing,
    // ButterKnife throws an IllegalStateException whose message contains the quoted field
    // description.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etArtist = Utils.findRequiredViewAsType(source, R.id.et_artist, "field 'etArtist'", EditText.class);
    target.etAlbum = Utils.findRequiredViewAsType(source, R.id.et_album, "field 'etAlbum'", EditText.class);
    target.etAlbumArtist = Utils.findRequiredViewAsType(source, R.id.et_album_artist, "field 'etAlbumArtist'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.etLyrics = Utils.findRequiredViewAsType(source, R.id.et_lyrics, "field 'etLyrics'", EditText.class);
    target.etComposer = Utils.findRequiredViewAsType(source, R.id.et_composer, "field 'etComposer'", EditText.class);
    target.etGenre = Utils.findRequiredViewAsType(source, R.id.et_genre, "field 'etGenre'", EditText.class);
    target.btnPick = Utils.findRequiredViewAsType(source, R.id.btn_pick, "field 'btnPick'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    EditTagOS11Fragment target = this.target;
    // A second unbind throws instead of silently clearing fields that may already belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the fragment from holding views after its view hierarchy is
    // gone.
    target.tvPath = null;
    target.ivCover = null;
    target.etTitle = null;
    target.etArtist = null;
    target.etAlbum = null;
    target.etAlbumArtist = null;
    target.etYear = null;
    target.etLyrics = null;
    target.etComposer = null;
    target.etGenre = null;
    target.btnPick = null;
    target.btnReset = null;
    target.etComment = null;
  }
}
