/*
 * Sets the fragment's recyclerView field to the R.id.recycler_view_library view under the given
 * root on construction; unbind nulls that field and drops the target, so a second unbind throws.
 */
package com.pelnotra.imusicos11.phone8.ui.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class LibraryOS11Fragment_ViewBinding implements Unbinder {
    private LibraryOS11Fragment target;

    public LibraryOS11Fragment_ViewBinding(LibraryOS11Fragment target, View source) {
        this.target = target;
        // Throws if no view has that id or it is not a RecyclerView; the quoted text names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_library, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LibraryOS11Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
