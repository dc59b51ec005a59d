/*
 * Fills the fragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each view by id in source, checks its type and assigns it straight into the matching
 * package-visible field of SearchOS11Fragment. unbind drops the back reference and nulls every
 * field, so the fragment no longer holds the views. One instance serves one bind and one unbind.
 */
package com.pelnotra.imusicos11.phone8.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnotra.imusicos11.phone8.R;

public class SearchOS11Fragment_ViewBinding implements Unbinder {
  private SearchOS11Fragment target;

  public SearchOS11Fragment_ViewBinding(SearchOS11Fragment target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from source or its view has another
    // type; the quoted field text names the field in that message.
    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent, "field 'recyclerViewRecent'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtTitleNotResult = Utils.findRequiredViewAsType(source, R.id.txt_title_not_result, "field 'txtTitleNotResult'", TextView.class);
    target.txtMessageNotResult = Utils.findRequiredViewAsType(source, R.id.txt_message_not_result, "field 'txtMessageNotResult'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.relativeTitleSearch = Utils.findRequiredViewAsType(source, R.id.relative_title_search, "field 'relativeTitleSearch'", RelativeLayout.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relativeContainer'", RelativeLayout.class);
    target.relativeVisible = Utils.findRequiredViewAsType(source, R.id.relative_visible, "field 'relativeVisible'", RelativeLayout.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txtClear'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTitleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'txtTitleSearch'", TextView.class);
    target.txtTitleRecent = Utils.findRequiredViewAsType(source, R.id.txt_title_recent, "field 'txtTitleRecent'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    // The result list field recyclerView is bound to the id relative_list, matching its @BindView
    // annotation.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'recyclerView'", RecyclerView.class);
    target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txt_library, "field 'txtLibrary'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOS11Fragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The back reference is cleared first, so this object no longer keeps the fragment reachable.
    this.target = null;

    // All nineteen fields set in the constructor are nulled here, so a newly bound view has to be
    // added in both places.
    target.recyclerViewRecent = null;
    target.edtSearch = null;
    target.imgClose = null;
    target.txtCancel = null;
    target.txtTitleNotResult = null;
    target.txtMessageNotResult = null;
    target.imgSearch = null;
    target.relativeTitleSearch = null;
    target.relativeSearch = null;
    target.relativeContainer = null;
    target.relativeVisible = null;
    target.txtClear = null;
    target.scrollView = null;
    target.relativeBackground = null;
    target.txtTitleSearch = null;
    target.txtTitleRecent = null;
    target.search = null;
    target.recyclerView = null;
    target.txtLibrary = null;
  }
}
