/*
 * Connects PlayListOS11Fragment's @BindView fields to the views in its inflated layout and clears
 * them again. ButterKnife.bind, called from the fragment's bindViews, builds this class. The
 * constructor finds each id under the root view and assigns it to the field of the same name.
 * unbind nulls those same fields and returns the binder to its cleared state.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class PlayListOS11Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target is how a second unbind is detected.
     */
    private PlayListOS11Fragment target;

    public PlayListOS11Fragment_ViewBinding(PlayListOS11Fragment target, View source) {
        this.target = target;

        // Each lookup must succeed. If an id is absent from the layout, the exception message
        // names the field in quotes.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_play_list, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        target.linearAddList = Utils.findRequiredViewAsType(source, R.id.add_play_list, "field 'linearAddList'", RelativeLayout.class);
        target.txtSortPlaylist = Utils.findRequiredViewAsType(source, R.id.txt_sort_playlist, "field 'txtSortPlaylist'", TextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // view1 and view2 are plain View fields, so they are looked up without a type check.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);

    }

    @Override
    public void unbind() {
        PlayListOS11Fragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released while the fragment object lives on, for
        // example when it sits on the back stack.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.linearAddList = null;
        target.txtSortPlaylist = null;
        target.relativeBackground = null;
        target.imgBack = null;
        target.txtBackLibrary = null;
        target.txtTitle = null;
        target.txtName = null;
        target.view1 = null;
        target.view2 = null;
        target.imageView = null;
    }
}
