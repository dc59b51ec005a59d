/*
 * Wires AlbumOS11ViewHolder's three view fields from a row view and clears them again on unbind.
 */
package com.pelnotra.imusicos11.phone8.ui.container.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class AlbumOS11ViewHolder_ViewBinding implements Unbinder {
    private AlbumOS11ViewHolder target;

    public AlbumOS11ViewHolder_ViewBinding(AlbumOS11ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or has the wrong
        // type, so a layout without img_album stops binding here.
        target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtName'", TextView.class);
        target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumOS11ViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAlbum = null;
        target.txtName = null;
        target.txtArtist = null;
    }
}
