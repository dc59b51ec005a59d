/*
 * Links LibraryOS11ViewHolder's label and line fields to views by id, and unbind nulls them.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class LibraryOS11ViewHolder_ViewBinding implements Unbinder {
    private LibraryOS11ViewHolder target;

    public LibraryOS11ViewHolder_ViewBinding(LibraryOS11ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field name if the id is missing from the row layout.
        target.txtNameLibrary = Utils.findRequiredViewAsType(source, R.id.txt_name_library, "field 'txtNameLibrary'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.line_library, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        LibraryOS11ViewHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtNameLibrary = null;
        target.viewLine = null;
    }
}
