/*
 * Holds one recent-entry row: its views are bound by id, themed once at creation, and bindItem
 * shows the entry's key as the row's text.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.widget.AppleTextViewOS11;

public class RecentOS11ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_name_library)
    AppleTextViewOS11 txtNameLibrary;
    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.line_library)
    View viewLine;

    public RecentOS11ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Theme colors do not depend on the entry, so they are set once here rather than on every
        // bind.
        ThemeColors.getInstance().applySecondaryTextColor(txtNameLibrary);
        ThemeColors.getInstance().applyAltBackground(viewLine);
    }

    public void bindItem(RecentItem item) {
        // Hidden on every bind, so the row shows text only.
        imgDetail.setVisibility(View.GONE);
        txtNameLibrary.setText(item.getKey());
    }
}
