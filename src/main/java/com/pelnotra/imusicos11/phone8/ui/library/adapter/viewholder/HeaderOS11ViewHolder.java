/*
 * Binds a section header row: text and pixel text size come from the HeaderItem, theme colors are
 * applied, and the extra view is shown or hidden by the item's visible flag.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.HeaderItem;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class HeaderOS11ViewHolder extends BaseViewHolder<HeaderItem> {
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.view)
    View view;

    public HeaderOS11ViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(HeaderItem item) {
        this.txtHeader.setText(item.getText());
        // The size is in pixels, which matches the pixel value from getDimension in buildItems.
        this.txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        ThemeColors.getInstance().applyTextColor(this.txtHeader);
        ThemeColors.getInstance().applyAltBackground(this.view);
        // GONE also removes the view's space from the layout.
        if (item.isVisible()) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData() {
        // Binds the annotated fields to views inside itemView; they stay null until this runs.
        ButterKnife.bind(this, this.itemView);
    }
}
