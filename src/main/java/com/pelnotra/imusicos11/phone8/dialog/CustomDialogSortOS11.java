/*
 * Shows a two-option sort dialog whose row labels and checkmark reflect a saved sort preference
 * for the list chosen by sortMode, and reports the user's choice to a SortListener. The
 * constructor inflates the layout, binds views, and themes the text, divider and checkmark icons.
 * It then reads a stored int from PlaylistStore's SharedPreferences to pick the labels and which
 * checkmark is visible. Tapping a row moves the checkmark, calls the listener, hands the ad ids to
 * AdManager.showAdByCount, and dismisses. Nothing here writes the preference back.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

public class CustomDialogSortOS11 extends Dialog {

    @BindView(R.id.txt_cancel_dialog) TextView txtCancelDialog;
    @BindView(R.id.relative_title) RelativeLayout sortTitle;
    @BindView(R.id.relative_artist) RelativeLayout sortArtist;
    @BindView(R.id.img_sort_title) ImageView imgTitle;
    @BindView(R.id.img_sort_artist) ImageView imgArtist;
    @BindView(R.id.txt_sort_a) TextView txtSortTitle;
    @BindView(R.id.txt_sort_b) TextView txtSortArtists;
    @BindView(R.id.view_1) View view;
    @BindView(R.id.relative_blur) RelativeLayout relativeBackground;

    private SortListener listener;
    /**
     * Selects which preference key and label set are used. Values other than 1, 3 and 4 leave the
     * layout's default labels and checkmark visibility untouched.
     */
    private int sortMode;

    public interface SortListener {
        void onSortByTitle();
        void onSortByArtist();
    }

    /**
     * sortMode is stored before setupSortActions runs so its switch sees the right value.
     * setSortListener must be called before the user taps a row, because the click handlers call
     * listener without a null check.
     */
    public CustomDialogSortOS11(Context context, int sortMode) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort_os11);

        this.sortMode = sortMode;
        ButterKnife.bind(this);

        applyStyles();
        setupSortActions();
    }

    private void applyStyles(){
        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);
        ThemeColors.getInstance().applySecondaryTextColor(txtSortTitle);
        ThemeColors.getInstance().applySecondaryTextColor(txtSortArtists);
        ThemeColors.getInstance().applyAltBackground(view);
        ThemeColors.getInstance().tintImageAccent(imgTitle, R.drawable.ic_done_red_24dp_os11);
        ThemeColors.getInstance().tintImageAccent(imgArtist, R.drawable.ic_done_red_24dp_os11);
    }

    /**
     * Used for playlists, with the labels set from the title and recently_added strings. The
     * stored value picks the checkmark: 0, which is also the default when the key is absent, marks
     * the first row, and 1 marks the second. Any other stored value leaves both checkmarks as the
     * layout defines them.
     */
    private void applySavedPlaylistSort(String param){
        SharedPreferences sharedPreferences = PlaylistStore.getInstance(AppController.getAppContext()).preferences;
        int storedPreference = sharedPreferences.getInt(param, 0);

        txtSortTitle.setText(getContext().getResources().getString(R.string.title));
        txtSortArtists.setText(getContext().getResources().getString(R.string.recently_added));

        switch (storedPreference){
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * For example, sortMode 4 with KEY_SORT_SONG stored as 1 shows the title and artistOS11s
     * labels, with only the second row's checkmark visible.
     */
    private void setupSortActions(){

        // 3: albums, 4: songs, 1: playlists
        switch (sortMode) {
            case 3:

                applySavedSongSort("KEY_SORT_ALBUM");
                break;
            case 4:
                applySavedSongSort("KEY_SORT_SONG");
                break;

            case 1:
                applySavedPlaylistSort("KEY_SORT_PLAYLIST");
                break;
        }

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkmark is flipped just before dismiss, so the change is only seen if this
                // same dialog instance is shown again.
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                listener.onSortByTitle();
                // Both rows pass the same key and count arguments to AdManager.showAdByCount, so
                // for ads the two choices are treated identically.
                AdManager.showAdByCount(getContext().getResources().getString(R.string.app_id), getContext().getResources().getString(R.string.full_ads_unit_id),
                        getContext(), "KEY_ADS_SORT", 2, 2);
                dismiss();
            }
        });
        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                listener.onSortByArtist();
                AdManager.showAdByCount(getContext().getResources().getString(R.string.app_id), getContext().getResources().getString(R.string.full_ads_unit_id),
                        getContext(), "KEY_ADS_SORT", 2, 2);
                dismiss();
            }
        });
    }

    /**
     * Same as applySavedPlaylistSort except that the second label is the artistOS11s string.
     * Albums and songs share this method but read separate keys.
     */
    private void applySavedSongSort(String param){
        SharedPreferences sharedPreferences = PlaylistStore.getInstance(AppController.getAppContext()).preferences;
        final int storedPreference = sharedPreferences.getInt(param, 0);

        txtSortTitle.setText(getContext().getResources().getString(R.string.title));
        txtSortArtists.setText(getContext().getResources().getString(R.string.artistOS11s));

        switch (storedPreference){
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setSortListener(SortListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
