/*
 * Screen for creating a playlist or editing an existing one. The user sets a name, an optional
 * cover image from the camera or gallery, and an ordered list of songs that can be dragged, swiped
 * away or added through a dialog. The songs live in the songs list, which is shared with
 * DragMoveAdapter, and every change pairs an edit to that list with an adapter notify. setupViews
 * must run before loadInitialData and observeData, because it creates songs and mAdapter. The Done
 * button builds a Playlist from the name, imagePath and songs, stores it through PlaylistStore and
 * reports to OnPlaylistSavedListener before going back.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogSelectPhotoOS11;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.DragStartListener;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.SwipeCallback;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.adapter.DragMoveAdapter;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.dialog.AddPlaylistSongOS11Dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class NewPlaylistFragment extends BaseFragment implements View.OnClickListener,
        CustomDialogSelectPhotoOS11.SelectPhotoListener, DragStartListener,
        DragMoveAdapter.DragMoveListener,NewPlaylistView, AddPlaylistSongOS11Dialog.AddSongCallback {
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.im_playlist)
    ImageView imgPlaylist;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.ll_add_song)
    LinearLayout linearAddSong;
    @BindView(R.id.lv_song_added)
    RecyclerView recyclerView;
    @BindView(R.id.relative_background_new_playlist)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txt_add_song)
    TextView txtAddSong;
    @BindView(R.id.image_background)
    ImageView imageView;
    /**
     * 1 when creating, 2 when editing. It is set in loadInitialData and read by the Done handler,
     * where any value other than 1 takes the edit path.
     */
    private int mode;
    private FragmentActivity hostActivity;
    private ItemTouchHelper touchHelper;
    private Playlist playlistToEdit;
    /**
     * The cover source. It holds a file path after onTakePhoto, a content URI string after a
     * gallery pick, or the edited playlist's key.
     */
    private String imagePath;
    /**
     * A song to place first in the list when the screen opens, or null.
     */
    private Song pendingSong;
    private OnPlaylistSavedListener listener;
    private ArrayList<Song> songs;
    private DragMoveAdapter mAdapter;
    private AddPlaylistSongOS11Dialog addPlaylistSongDialog;
    private NewPlaylistPresenter presenter;

    /**
     * Either playlist or pendingSong may be null. A non-null playlist puts the screen into edit
     * mode once loadInitialData runs.
     */
    public static NewPlaylistFragment newInstance(Playlist playlist, Song pendingSong, OnPlaylistSavedListener listener) {
        NewPlaylistFragment playlistFragment = new NewPlaylistFragment();
        playlistFragment.setPlaylist(playlist);
        playlistFragment.setPendingSong(pendingSong);
        playlistFragment.setListener(listener);
        return playlistFragment;
    }

    /**
     * Creates a new songs list and hands that same instance to DragMoveAdapter, so after a notify
     * the adapter shows whatever this fragment has changed in songs. The ItemTouchHelper attached
     * here drives drag and swipe, and onStartDrag uses it.
     */
    private void setupRecyclerView() {
        songs = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new DragMoveAdapter(songs, this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        SwipeCallback swipeCallback = new SwipeCallback(mAdapter, true, true);
        touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Gravity and animation are set on the window attributes before show, so the dialog opens from
     * the bottom.
     */
    private void showPhotoDialog() {
        CustomDialogSelectPhotoOS11 dialog = new CustomDialogSelectPhotoOS11(hostActivity, this);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.show();
    }

    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    /**
     * The song is removed from the list first so the notify matches the new size. refreshAdapter
     * then rebinds every row after a delay.
     */
    @Override
    public void onRemoveItem(int position) {
        songs.remove(position);
        mAdapter.notifyItemRemoved(position);
        refreshAdapter();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Song song = songs.remove(fromPosition);
        songs.add(toPosition, song);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        refreshAdapter();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    public void setListener(OnPlaylistSavedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupViews() {
        // Kept so the click handlers can build dialogs and call onBackPressed.
        hostActivity = getActivity();
        edtName.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
        setupRecyclerView();
    }

    @Override
    public void initPresenter() {
        // An existing presenter is reused across calls and this view is attached again each time.
        // releasePresenter only detaches it.
        if (presenter == null) {
            presenter = new NewPlaylistPresenter(AppController.getInstance().getDataSource());
        }
        presenter.attachView(this);
    }

    /**
     * Applies theme colors only. The click listeners are set in observeData.
     */
    @Override
    public void setupListeners() {
        edtName.setTextColor(ThemeColors.getInstance().getTextColor());
        ThemeColors.getInstance().applyBackgroundColor(relativeBackground);
        ThemeColors.getInstance().applySecondaryTextColor(txtCancel);
        ThemeColors.getInstance().applySecondaryTextColor(txtDone);
        ThemeColors.getInstance().applyTextColor(txtTitle);
        ThemeColors.getInstance().applySecondaryTextColor(txtAddSong);
        ThemeColors.getInstance().applyAccentBackground(view1);
        ThemeColors.getInstance().applyAccentBackground(view2);
    }

    @Override
    public void loadInitialData() {
        // The pending song goes in first and an edited playlist's tracks are added after it. For
        // example, pending song S with tracks [A, B] gives [S, A, B].
        if (pendingSong != null) {
            ArrayList<Song> initialSongs = new ArrayList<>();
            initialSongs.add(pendingSong);
            onSongsConfirmed(initialSongs);
        }
        if (playlistToEdit != null) {
            mode = 2;
            onSongsConfirmed(playlistToEdit.getTracks());
            edtName.setText(playlistToEdit.getName());
            imagePath = playlistToEdit.getKey();
            Glide.with(this)
                    .load(imagePath).error(R.drawable.ic_error_song_os11)
                    .override(200, 200).into(imgPlaylist);
        } else {
            mode = 1;
        }
    }

    @Override
    public void observeData() {
        imgPlaylist.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        linearAddSong.setOnClickListener(this);
        mAdapter.setDragMoveListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_playlist_os11;
    }

    @Override
    public void onTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Random random = new Random();
        int randomNumber = random.nextInt(1000);
        // The file name is a random number from 0 to 999 followed by Pic.jpg, for example
        // 42Pic.jpg, in the root of external storage. An older file with the same name is deleted
        // first.
        File photoFile = new File(Environment.getExternalStorageDirectory(), randomNumber + "" + "Pic.jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // imagePath is set here because the handler for request 203 in onActivityResult reads no
        // path from the returned Intent and loads this value instead.
        imagePath = photoFile.getPath();
        startActivityForResult(intent, 203);
    }

    @Override
    public void onPickFromGallery() {
        try {
            // Request code 202 sends the picked image to onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 202);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismissItem(int position) {
        songs.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    public void refreshAdapter() {
        // The Handler posts to the looper of the calling thread. The 500 ms delay lets the item
        // animation started by notifyItemRemoved or notifyItemMoved play before every row is bound
        // again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        }, 500);
    }

    @Override
    public void onListReady() {
        // Load songs for the add-song dialog
        presenter.loadSongs();
    }

    @Override
    public void onSongsConfirmed(ArrayList<Song> tracks) {
        if (tracks != null) {
            songs.addAll(tracks);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSongs(ArrayList<Song> songs) {
        addPlaylistSongDialog.setSongs(songs);
    }

    public  void setPlaylist(Playlist playlistToEdit){
        this.playlistToEdit = playlistToEdit;
    }
    public void setPendingSong(Song pendingSong){
        this.pendingSong = pendingSong;
    }

    @Override
    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    // The content URI string of the picked image becomes the cover path.
                    if (data != null && data.getData() != null) {
                        imagePath = data.getData().toString();
                        Glide.with(getContext())
                                .load(imagePath)
                                .error(R.drawable.ic_error_song_large_os11)
                                .override(300, 300)
                                .into(imgPlaylist);
                    }
                }
                break;
            case 203:
                // Loads from the imagePath set in onTakePhoto, the file the camera was told to
                // write.
                if (resultCode == Activity.RESULT_OK) {
                    Glide.with(getContext())
                            .load(imagePath)
                            .error(R.drawable.ic_error_song_large_os11)
                            .override(300, 300)
                            .into(imgPlaylist);
                }
                break;
        }
    }

    /**
     * onPlaylistSaved receives the new playlist's name. onPlaylistUpdated receives the rebuilt
     * Playlist.
     */
    public interface OnPlaylistSavedListener {
        void onPlaylistUpdated(Playlist playlist);
        void onPlaylistSaved(String name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_song:
                // A new dialog is built on each tap and kept in the field so showSongs can fill it
                // later.
                addPlaylistSongDialog = new AddPlaylistSongOS11Dialog(hostActivity,this);
                addPlaylistSongDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                addPlaylistSongDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                addPlaylistSongDialog.show();
                break;
            case R.id.im_playlist:
                showPhotoDialog();
                break;
            case R.id.txt_cancel:
                hostActivity.onBackPressed();
                break;
            case R.id.txt_done:
                // Only an exactly empty name is rejected. A name made only of spaces passes.
                if ((edtName.getText().toString()).equals("")) {
                    Toast.makeText(getContext(), "Input Playlist Name", Toast.LENGTH_SHORT).show();
                } else {
                    // The keyboard is hidden here because onBackPressed follows in both branches.
                    MusicUtils.hideKeyboard(hostActivity);
                    Playlist newPlaylist;
                    if (mode == 1) {
                        // A new playlist gets the current timestamp from MusicUtils as its fourth
                        // argument. The edit path passes the edited playlist's getCover in that
                        // place instead.
                        newPlaylist = new Playlist(imagePath, edtName.getText().toString(),
                                songs, MusicUtils.currentTimestamp());
                        // The playlist is added and then saved, so the store's persisted state
                        // already includes it when the listener runs.
                        PlaylistStore.getInstance(AppController.getAppContext()).addPlaylist(newPlaylist);
                        PlaylistStore.getInstance(AppController.getAppContext()).savePlaylists();
                        listener.onPlaylistSaved(edtName.getText().toString());
                        hostActivity.onBackPressed();
                    } else {
                        newPlaylist = new Playlist(imagePath, edtName.getText().toString(),
                                songs, playlistToEdit.getCover());
                        // The stored entry is found by the old playlist's getCover value, and the
                        // rebuilt playlist keeps that same value.
                        PlaylistStore.getInstance(AppController.getAppContext()).replacePlaylist(newPlaylist, playlistToEdit.getCover());
                        PlaylistStore.getInstance(AppController.getAppContext()).savePlaylists();
                        listener.onPlaylistUpdated(newPlaylist);
                        hostActivity.onBackPressed();
                    }
                }
                break;
        }
    }
}
