/*
 * Connects the six ThemeViewHolder fields to views found by id under the item's root, and later
 * clears them. The constructor looks up and assigns each view; unbind drops the references and may
 * be called only once.
 */
package com.pelnotra.imusicos11.phone8.ui.themes.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class ThemeViewHolder_ViewBinding implements Unbinder {
    private ThemeViewHolder target;

    public ThemeViewHolder_ViewBinding(ThemeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the layout lacks
        // the id or the view has another type, so layout and fields must agree.
        target.imageTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imageTheme'", ImageView.class);
        target.txtNameTheme = Utils.findRequiredViewAsType(source, R.id.txt_name_theme, "field 'txtNameTheme'", TextView.class);
        target.imageTick = Utils.findRequiredViewAsType(source, R.id.image_tick, "field 'imageTick'", ImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtNumberRate = Utils.findRequiredViewAsType(source, R.id.txt_number_rate, "field 'txtNumberRate'", TextView.class);
    }

    @Override
    public void unbind() {
        ThemeViewHolder target = this.target;
        // Because target is cleared before the fields, a second unbind finds null and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTheme = null;
        target.txtNameTheme = null;
        target.imageTick = null;
        target.ratingBar = null;
        target.txtPrice = null;
        target.txtNumberRate = null;
    }
}
