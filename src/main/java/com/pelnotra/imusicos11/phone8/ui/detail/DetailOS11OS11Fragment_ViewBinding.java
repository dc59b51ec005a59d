/*
 * Looks up twenty-one views of the detail screen inside a given root view and stores each one in a
 * field of the fragment, then clears those fields again on unbind. The constructor does every
 * lookup at once, so each listed id must exist in the inflated layout before the fragment uses any
 * of these fields. unbind may run only once per binding, and afterwards the fragment's view fields
 * are null again.
 */
package com.pelnotra.imusicos11.phone8.ui.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class DetailOS11OS11Fragment_ViewBinding implements Unbinder {
    private DetailOS11OS11Fragment target;

    /**
     * Each lookup fails at once with an error naming the field if the id is missing from source or
     * the view has the wrong class, so a layout change that drops or retypes one of these ids
     * breaks here rather than later.
     */
    public DetailOS11OS11Fragment_ViewBinding(DetailOS11OS11Fragment target, View source) {
        this.target = target;

        // Field names and ids don't always match: imgAlbum comes from img_song_play, txtName from
        // txt_name_play and imgBack from im_back1, so a layout rename means editing these ids, not
        // the field names.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail_album_artist, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", RelativeLayout.class);
        target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgAlbum'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtName'", TextView.class);
        target.txtArtists = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtists'", TextView.class);
        target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbum'", TextView.class);
        target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
        target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
        target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
        target.txtBackName = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackName'", TextView.class);
        target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
        target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_detail, "field 'relativeBackground'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
        target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
        // view1 and view2 are fetched as plain View with no class check, so any view class with
        // these ids is accepted.
        target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets this.target be cleared before the fields are, so a second
        // call finds null and throws instead of nulling everything twice.
        DetailOS11OS11Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the fragment's references to the views of this layout; code
        // that reads these fields after unbind will see null.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.imgAlbum = null;
        target.txtName = null;
        target.txtArtists = null;
        target.txtAlbum = null;
        target.linearPlay = null;
        target.linearShuffle = null;
        target.txtEdit = null;
        target.txtBackName = null;
        target.linearShuffleBackground = null;
        target.linearPlayBackground = null;
        target.relativeBackground = null;
        target.imgBack = null;
        target.txtPlay = null;
        target.txtShuffle = null;
        target.imgPlay = null;
        target.imgShuffle = null;
        target.view1 = null;
        target.view2 = null;
        target.imageView = null;
    }
}
