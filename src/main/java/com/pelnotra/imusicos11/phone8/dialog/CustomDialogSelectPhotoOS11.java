/*
 * Shows a titleless, full-width dialog with two choice rows and a cancel label, and passes the
 * chosen row to a caller-supplied SelectPhotoListener. The constructor inflates the layout, binds
 * views through ButterKnife, stores the listener, themes the three labels and wires all three
 * clickable views to this dialog's own onClick. Each tap either just dismisses or calls the
 * matching listener method first and then dismisses, so the caller's handler runs while the dialog
 * is still showing.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;

public class CustomDialogSelectPhotoOS11 extends Dialog implements View.OnClickListener {

    public interface SelectPhotoListener {
        void onTakePhoto();
        void onPickFromGallery();
    }

    @BindView(R.id.txt_sort_a) TextView txtSortTitle;
    @BindView(R.id.txt_sort_b) TextView txtSortArtists;
    @BindView(R.id.txt_cancel_dialog) TextView txtCancelDialog;
    @BindView(R.id.relative_title) RelativeLayout sortTitle;
    @BindView(R.id.relative_artist) RelativeLayout sortArtist;

    @BindView(R.id.view_1) View view;
    @BindView(R.id.relative_blur) RelativeLayout relativeBackground;

    private SelectPhotoListener listener;

    /**
     * ButterKnife.bind must come before applyFonts and setClickListeners, which use the bound
     * views. The listener is called without a null check, so a non-null listener is required for
     * either photo row to do anything.
     */
    public CustomDialogSelectPhotoOS11(Context context, SelectPhotoListener listener){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_photo_os11);
        ButterKnife.bind(this);
        this.listener = listener;
        applyFonts();
        prepareLayout();
        setClickListeners();
    }

    private void applyFonts(){
        ThemeColors.getInstance().applySecondaryTextColor(txtSortTitle);
        ThemeColors.getInstance().applySecondaryTextColor(txtSortArtists);
        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);
    }

    private void prepareLayout(){
    }

    private void setClickListeners(){
        txtCancelDialog.setOnClickListener(this);
        sortTitle.setOnClickListener(this);
        sortArtist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart only by view id: relative_title goes to onTakePhoto and
        // relative_artist goes to onPickFromGallery, whatever text the layout puts in them.
        switch (v.getId()){
            case R.id.txt_cancel_dialog:
                dismiss();
                break;
            case R.id.relative_title:
                listener.onTakePhoto();
                dismiss();
                break;
            case R.id.relative_artist:
                listener.onPickFromGallery();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets only the layout's own drawables show.
        // MATCH_PARENT width with WRAP_CONTENT height spans the window horizontally and sizes it
        // vertically to its rows.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
