/*
 * Shows one folder row, labels it with the Folder's path text, and forwards taps to the given
 * listener with the row's adapter position.
 */
package com.pelnotra.imusicos11.phone8.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.Folder;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;
import com.pelnotra.imusicos11.phone8.ui.ItemClickListener;

public class LibraryOS11ViewHolder extends BaseViewHolder<Folder> {
    @BindView(R.id.txt_name_library)
    TextView txtNameLibrary;
    @BindView(R.id.line_library)
    View viewLine;

    public LibraryOS11ViewHolder(View itemView, final ItemClickListener listener) {
        super(itemView, listener);
        // Theme colors are applied once per holder, so the fields must already be bound when the
        // super constructor returns.
        ThemeColors.getInstance().applySecondaryTextColor(this.txtNameLibrary);
        ThemeColors.getInstance().applyAltBackground(this.viewLine);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so it reflects the row's current place, or -1 when the row is
                // not laid out.
                listener.onItemClick(LibraryOS11ViewHolder.this.getAdapterPosition());
            }
        });
    }

    public void bindItem(Folder folder) {
        // For these rows the path holds the localized label the presenter gave the Folder.
        this.txtNameLibrary.setText(folder.getPath());
    }

    @Override
    public void bindData() {
        ButterKnife.bind(this, this.itemView);
    }
}
