/*
 * Links RecentlyOS11ViewHolder's image and two text fields to views by id, with type checks, and
 * releases them on unbind.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class RecentlyOS11ViewHolder_ViewBinding implements Unbinder {
    private RecentlyOS11ViewHolder target;

    public RecentlyOS11ViewHolder_ViewBinding(RecentlyOS11ViewHolder target, View source) {
        this.target = target;
        // Throws with the quoted field name if the id is missing or the view is not of the
        // requested class.
        target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
        target.txtNameAlbum = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtNameAlbum'", TextView.class);
        target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
    }

    @Override
    public void unbind() {
        RecentlyOS11ViewHolder target = this.target;
        // Target is cleared on the first unbind, so a second call throws instead of nulling again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgAlbum = null;
        target.txtNameAlbum = null;
        target.txtArtist = null;
    }
}
