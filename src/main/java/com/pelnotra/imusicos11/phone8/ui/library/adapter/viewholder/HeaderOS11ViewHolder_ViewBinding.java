/*
 * Links HeaderOS11ViewHolder's two annotated fields to their views by id and clears them again on
 * unbind.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class HeaderOS11ViewHolder_ViewBinding implements Unbinder {
    private HeaderOS11ViewHolder target;

    public HeaderOS11ViewHolder_ViewBinding(HeaderOS11ViewHolder target, View source) {
        this.target = target;
        // Fails with the quoted field description if the id is missing from the layout.
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        HeaderOS11ViewHolder target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtHeader = null;
        target.view = null;
    }
}
