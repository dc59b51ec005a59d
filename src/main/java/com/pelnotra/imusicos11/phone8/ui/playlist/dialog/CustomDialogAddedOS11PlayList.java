/*
 * Shows a small untitled confirmation dialog whose only text reads the localized "added to"
 * string, a space, then the given playlist name. The constructor inflates and binds the layout and
 * sets the text. onCreate then makes the window background transparent and stretches the dialog to
 * full width.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;

public class CustomDialogAddedOS11PlayList extends Dialog {

    @BindView(R.id.txt_name_playlist)
    TextView txtNamePlaylist;

    @SuppressLint("SetTextI18n")
    public CustomDialogAddedOS11PlayList(Context context,String name) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_add_play_list_success_os11);
        // Binding has to follow setContentView because txtNamePlaylist is looked up in the
        // inflated layout; if it came earlier, the field would still be null on the next line.
        ButterKnife.bind(this);
        txtNamePlaylist.setText(getContext().getResources().getString(R.string.added_to) + " " + name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
