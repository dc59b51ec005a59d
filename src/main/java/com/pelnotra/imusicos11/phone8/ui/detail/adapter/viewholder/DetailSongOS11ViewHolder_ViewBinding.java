/*
 * Looks up the row's number text, title text and extra view by id and stores them in the view
 * holder's fields, failing with an error that names the field if one is missing or of the wrong
 * class. unbind clears the fields once and throws on a second call.
 */
package com.pelnotra.imusicos11.phone8.ui.detail.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class DetailSongOS11ViewHolder_ViewBinding implements Unbinder {
    private DetailSongOS11ViewHolder target;

    public DetailSongOS11ViewHolder_ViewBinding(DetailSongOS11ViewHolder target, View source) {
        this.target = target;

        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
        target.txtNameArtist = Utils.findRequiredViewAsType(source, R.id.txt_name_artist, "field 'txtNameArtist'", TextView.class);
        // view is fetched as plain View, so any view class with this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        DetailSongOS11ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtNumber = null;
        target.txtNameArtist = null;
        target.view = null;
    }
}
