/*
 * Shows a full-width dialog where the user picks songs to add to a playlist and confirms them with
 * a done button. The constructor binds views, applies theme colors and builds the adapter, then
 * calls the callback's onListReady, which can answer by calling setSongs. Each row tap reaches
 * toggleSong, which keeps selectedPositions and selectedSongs in step and updates the count label.
 * Confirming passes selectedSongs to the callback before dismiss clears the selected flag on each
 * of those songs.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.AddSongAdapter;

import java.util.ArrayList;

public class AddPlaylistSongOS11Dialog extends Dialog implements View.OnClickListener, AddSongAdapter.OnSongClickListener{
    @BindView(R.id.list_song)
    RecyclerView listSong;

    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;

    @BindView(R.id.relative_background_song)
    RelativeLayout relativeBackGroundSong;

    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;

    @BindView(R.id.txtSort)
    TextView txtDone;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.im_back1)
    ImageView imgBack;

    @BindView(R.id.image_background)
    ImageView imageView;

    @BindView(R.id.txt_number_song_add)
    TextView txtNumberSongAdd;

    private AddSongCallback callback;
    private AddSongAdapter songAdapter;
    /**
     * Parallel to selectedPositions: the song at index i in this list belongs to the position at
     * index i there, so both lists are always added to and removed from together.
     */
    private ArrayList<Song> selectedSongs;
    private ArrayList<Integer>selectedPositions;


    public AddPlaylistSongOS11Dialog(@NonNull Context context, AddSongCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_add_songs_os11);
        this.callback = callback;
        // Binding must come before applyTheme and setupList, which use the bound views. setupList
        // must come before bindListeners, which needs songAdapter.
        ButterKnife.bind(this);
        applyTheme();
        setupList();
        bindListeners();
    }

    private void applyTheme(){
        ThemeColors.getInstance().applyBackgroundColor(relativeBackGroundSong);
        ThemeColors.getInstance().tintImageAccent(imgBack, R.drawable.ic_back_red_os11);
        ThemeColors.getInstance().applyTextColor(txtTitle);
        ThemeColors.getInstance().applySecondaryTextColor(txtDone);
        ThemeColors.getInstance().applyTextColor(txtNumberSongAdd);
        ThemeColors.getInstance().applySecondaryTextColor(txtBackLibrary);

    }

    private void bindListeners(){
        linearBackLibrary.setOnClickListener(this);
        songAdapter.setOnSongClickListener(this);
        txtDone.setOnClickListener(this);
    }

    /**
     * Removes the position if it is already selected and appends it otherwise, then relabels the
     * count. For example, taps at 3, 5, then 3 leave positions [5], and the label reads "1"
     * followed by the songs_add string.
     */
    @SuppressLint("SetTextI18n")
    private void toggleSong(Song song, int position) {
        int found = -1;

        if (selectedPositions.size() != 0) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                // The Integer is unboxed here, so values are compared, not references. remove(i)
                // takes an int and so removes by index.
                if (selectedPositions.get(i) == position) {
                    selectedPositions.remove(i);
                    selectedSongs.remove(i);
                    found = 1;
                    break;
                }
            }

            if (found != 1) {
                selectedPositions.add(position);
                selectedSongs.add(song);
            }
        }

        else {
            selectedPositions.add(position);
            selectedSongs.add(song);

        }

        txtNumberSongAdd.setText(selectedPositions.size() + " " + getContext().getResources().getString(R.string.songs_add));
    }

    private void setupList() {
        selectedSongs = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        songAdapter = new AddSongAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        listSong.setLayoutManager(linearLayoutManager);
        listSong.setAdapter(songAdapter);

        // Called last in setup, after the adapter is attached, so a setSongs call made from the
        // callback finds songAdapter already set.
        callback.onListReady();

    }

    @Override
    public void onSongClick(Song song, int position) {
        toggleSong(song, position);
    }

    /**
     * Set songs for song list
     */
    public void setSongs(ArrayList<Song> songs) {
        songAdapter.setSongs(songs);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clears the selected flag on each picked Song, and these objects are shared with the
        // adapter's list. selectedSongs and selectedPositions keep their entries.
        for (int i = 0; i < selectedSongs.size(); i++) {
            selectedSongs.get(i).setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_back_library:
                dismiss();
                break;

            case R.id.txtSort:
                // The callback receives the live selectedSongs list, and dismiss then clears the
                // flags on those same Song objects.
                callback.onSongsConfirmed(selectedSongs);
                dismiss();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background with full width and wrapped height lets the layout draw
        // its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Callbacks from dialog
     */
    public interface AddSongCallback {

        /**
         * Called when user finish selecting the songs
         */
        void onSongsConfirmed(ArrayList<Song> songs);

        /**
         * Called when the list is set up, ready to set songs for the list
         */
        void onListReady();
    }
}
