/*
 * Shows an options sheet for one playlist with its cover, name, track count, and Cancel, Rename
 * and Remove actions. The constructor sets the layout, binds views, tints them, fills them from
 * the playlist and wires the clicks, in that order, because every later step reads fields that
 * ButterKnife binds. Remove and Rename both change PlaylistStore entries keyed by the playlist's
 * cover value, persist them with savePlaylists, and then call the PlaylistActionListener, so
 * setListener must be called before either action is used.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

public class CustomDialogOS11Playlist extends Dialog {
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_number_playlist)
    TextView txtNumberPlaylist;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeRemove;
    @BindView(R.id.relative_rename_playlist)
    RelativeLayout relativeRename;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_rename)
    TextView txtRename;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.img_rename)
    ImageView imgRename;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;
    private Context context;
    /**
     * Its getCover value is the key both removePlaylist and renamePlaylist use, while getKey is
     * the image source handed to Glide.
     */
    private Playlist playlist;
    private PlaylistActionListener listener;

    public CustomDialogOS11Playlist(Context context, Playlist playlist) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_playlist_os11);
        this.context = context;
        this.playlist = playlist;
        ButterKnife.bind(this);
        applyTheme();
        loadData();
        setClickListeners();
    }

    /**
     * Enabled gets pink text and disabled gets grey; setEnabled(false) also keeps the OK click
     * from firing.
     */
    private void updateButtonState(TextView btn, boolean enabled) {
        btn.setEnabled(enabled);
        if (enabled) {
            btn.setTextColor(Color.parseColor("#E91E63"));
        } else {
            btn.setTextColor(Color.parseColor("#ADADAF"));
        }
    }

    /**
     * Apply theme colors to dialog UI elements.
     */
    private void applyTheme() {
        ThemeColors.getInstance().applySecondaryTextColor(txtNumberPlaylist);

        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);

        ThemeColors.getInstance().applySecondaryTextColor(txtRemove);
        ThemeColors.getInstance().applySecondaryTextColor(txtRename);

        ThemeColors.getInstance().tintImageAccent(imgRemove, R.drawable.ic_delete_os11);
        ThemeColors.getInstance().tintImageAccent(imgRename, R.drawable.ic_share_os11);
    }


    private void setClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relativeRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rename AlertDialog is its own window, so it stays open after this sheet is
                // dismissed.
                showRenameDialog();
                dismiss();
            }
        });
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first, then the entry is removed and the store saved; the
                // listener is told last, once the change is persisted.
                dismiss();
                PlaylistStore.getInstance(AppController.getAppContext()).removePlaylist(playlist.getCover());
                PlaylistStore.getInstance(AppController.getAppContext()).savePlaylists();
                listener.onPlaylistRemoved();
            }
        });
    }

    private void loadData() {
        bindPlaylistInfo();
    }

    public void showRenameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.item_create_album_os11, null);
        EditText edt_name = dialogView.findViewById(R.id.et_name);
        edt_name.setTypeface(FontCache.loadTypeface(getContext(),"ios_11_medium.ttf"));
        edt_name.setText(playlist.getName());
        // Puts the cursor after the existing name, e.g. at offset 7 for "Workout", so typing
        // appends to it.
        edt_name.setSelection(edt_name.getText().length());
        TextView btn_cancel, btn_ok;
        btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_ok = dialogView.findViewById(R.id.btn_ok);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Asks for the soft keyboard to be visible when the dialog opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // isEmpty is true only for null or zero length, so whitespace such as " " still
                // enables OK.
                if (TextUtils.isEmpty(editable)) {
                    updateButtonState(btn_ok, false);
                } else {
                    updateButtonState(btn_ok, true);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new name is the field text exactly as typed, stored under the same cover
                // key.
                PlaylistStore.getInstance(AppController.getAppContext()).renamePlaylist(playlist.getCover(),edt_name.getText().toString());
                PlaylistStore.getInstance(AppController.getAppContext()).savePlaylists();
                listener.onPlaylistRenamed();
                alertDialog.dismiss();
            }
        });
        // OK starts disabled even though the field is prefilled, because setText ran before the
        // watcher was attached; the first edit enables it.
        updateButtonState(btn_ok, false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the full-width options sheet, the rename dialog wraps its content in both
        // directions.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();

    }

    public void setListener(PlaylistActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called once from the constructor through loadData. A non-null key is loaded by Glide, which
     * falls back to the error drawable if loading fails; a null key loads that drawable directly.
     * Both are resized to 200 by 200. The count is the track list size, e.g. 12 tracks shows "12
     * songs".
     */
    @SuppressLint("SetTextI18n")
    public void bindPlaylistInfo() {
        // Display cover image if available
        if (playlist.getKey() != null) {
            Glide
                .with(context)
                .load(playlist.getKey())
                .error(R.drawable.ic_error_song_os11)
                .override(200, 200)
                .into(imgSong);
        } else {
            Glide
                    .with(context)
                    .load(Integer.valueOf(R.drawable.ic_error_song_os11))
                    .override(200, 200)
                    .into(imgSong);
        }

        txtNameSong.setText(playlist.getName());
        txtNumberPlaylist.setText(playlist.getTracks().size() + " songs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent background lets the layout's own shape show; width matches the parent
        // and height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Both callbacks run only after PlaylistStore has already saved the change.
     */
    public interface PlaylistActionListener {

        void onPlaylistRemoved();

        void onPlaylistRenamed();
    }

}
