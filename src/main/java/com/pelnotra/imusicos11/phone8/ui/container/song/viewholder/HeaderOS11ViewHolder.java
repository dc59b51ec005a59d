/*
 * Holds the title text view of a group header row, whose data type is Character; txtTitle stays
 * null until bindData binds it to itemView through ButterKnife.
 */
package com.pelnotra.imusicos11.phone8.ui.container.song.viewholder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ui.BaseViewHolder;

public class HeaderOS11ViewHolder extends BaseViewHolder<Character> {
  @BindView(R.id.txt_group) TextView txtTitle;

  @Override public void bindData() {
    ButterKnife.bind(this, itemView);
  }

  protected HeaderOS11ViewHolder() {
    super(null);
  }
}
