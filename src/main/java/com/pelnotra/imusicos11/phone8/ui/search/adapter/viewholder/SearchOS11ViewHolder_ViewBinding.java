/*
 * Assigns SearchOS11ViewHolder's title and RecyclerView fields from views found by id in the row,
 * and unbind releases them.
 */
package com.pelnotra.imusicos11.phone8.ui.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class SearchOS11ViewHolder_ViewBinding implements Unbinder {
  private SearchOS11ViewHolder target;

  public SearchOS11ViewHolder_ViewBinding(SearchOS11ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row lacks the id or the view is not of the stated class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_song, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_song, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchOS11ViewHolder target = this.target;
    // Nulling target before the fields makes unbind usable only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
