/*
 * Shows the saved playlists in a vertical list and turns taps on it into actions: opening a
 * playlist's detail screen, renaming or removing it through a bottom dialog, sorting it, and
 * creating a new playlist. The data flow is a loop: the fragment asks PlayListPresenter to load,
 * and the presenter hands the result back through showPlaylists, which fills PlaylistOS11Adapter.
 * Any change (save, rename, remove, update) triggers that same reload. The cached activity and the
 * adapter are created in setupViews, so observeData and the click handlers depend on it having
 * run. In mode 2 the screen also adds the source song to a playlist and then closes itself.
 */
package com.pelnotra.imusicos11.phone8.ui.playlist.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogSortOS11;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.playlist.dialog.CustomDialogOS11Playlist;
import com.pelnotra.imusicos11.phone8.ui.playlist.home.adapter.PlaylistOS11Adapter;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.NewPlaylistFragment;

import java.util.ArrayList;

/**
 * Encapsulates fetching the list of Playlists and displaying it on a PlayListView.
 */
public class PlayListOS11Fragment extends BaseFragment implements View.OnClickListener,
        CustomDialogSortOS11.SortListener, PlaylistOS11Adapter.OnPlaylistActionListener, PlayListView, NewPlaylistFragment.OnPlaylistSavedListener {
    /**
     * Kept per screen, so a screen opened in another mode leaves this one's as it was. The value 2
     * changes how saving and the add button behave.
     * The library opens it with 1; adding a song to a playlist opens it with 2, with that song
     * as source.
     */
    public int openMode;
    /**
     * The song that mode-2 actions add. It is read only by onAddToPlaylist and by the add button
     * when openMode is 2.
     */
    public Song source;

    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.recycler_view_play_list)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.add_play_list)
    RelativeLayout linearAddList;
    @BindView(R.id.txt_sort_playlist)
    TextView txtSortPlaylist;

    @BindView(R.id.relative_background) RelativeLayout relativeBackground;
    @BindView(R.id.im_back1) ImageView imgBack;
    @BindView(R.id.txt_back_library) TextView txtBackLibrary;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.view1) View view1;
    @BindView(R.id.view2) View view2;

    /**
     * Created once in initPresenter and kept, so it survives a later re-attach. Only attachView
     * and detachView change which view it reports to.
     */
    private PlayListPresenter presenter;
    private PlaylistOS11Adapter adapter;
    private FragmentActivity activity;

    /**
     * The open mode is kept on the new instance alone.
     */
    public static PlayListOS11Fragment newInstance(Song source, int openMode) {
        PlayListOS11Fragment fragment = new PlayListOS11Fragment();
        fragment.setOpenMode(openMode);
        fragment.setSource(source);
        return fragment;
    }

    private void setupRecyclerView() {
        // A new adapter is made on each call, so the listener set in observeData must be set again
        // afterwards, or row taps go nowhere.
        adapter = new PlaylistOS11Adapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Unbinder bindViews(View fragmentView) {
        return ButterKnife.bind(this, fragmentView);
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void showFragment(Fragment fragment, String tag) {
        // The new fragment is added on top of this one in R.id.container, not swapped in, so this
        // list stays underneath. It is put on the back stack under the same tag, so Back removes
        // it and plays the slide animations in reverse.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_below_os11, R.anim.slide_from_above_os11, R.anim.slide_from_below_os11, R.anim.slide_from_above_os11);
        transaction.add(R.id.container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void onMoreClick(Playlist playlist) {
        CustomDialogOS11Playlist dialogOS11Playlist = new CustomDialogOS11Playlist(getContext(), playlist);
        // The gravity and the animation are set on the window before show, so the dialog slides up
        // from the bottom edge.
        dialogOS11Playlist.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialogOS11Playlist.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialogOS11Playlist.show();
        // The listener is set after show. Both callbacks reload the whole list rather than patch
        // the one row.
        dialogOS11Playlist.setListener(new CustomDialogOS11Playlist.PlaylistActionListener() {
            @Override
            public void onPlaylistRemoved() {
                presenter.loadPlaylists();
            }

            @Override
            public void onPlaylistRenamed() {
                presenter.loadPlaylists();
            }
        });
    }

    @Override
    public void onPlaylistClick(Playlist playlist, int position) {
        // The detail screen reads the type string and the serialized playlist from these keys. The
        // position argument is not put in the bundle.
        Bundle detailBundle = new Bundle();
        detailBundle.putString("KEY_POSITION_DETAIL", "TYPE_PLAY_LIST_SONG");
        detailBundle.putSerializable("KEY_DETAIL_PLAYLIST", playlist);
        assert getActivity() != null;
        ((MainOS11Activity) getActivity()).showDetail(detailBundle);
    }

    public void setSource(Song source) {
        this.source = source;
    }

    @Override
    public void onPlaylistSaved(String playlistName) {
        // In mode 2 this screen is closed and the added dialog shows the name. In other modes the
        // list is reloaded in place.
        if (openMode == 2) {
            activity.onBackPressed();
            presenter.showAddedDialog(playlistName, getContext());
        } else {
            presenter.loadPlaylists();
        }
    }

    @Override
    public void showPlaylists(ArrayList<Playlist> lists) {
        // The adapter's contents are replaced with the list the presenter delivers.
        adapter.setPlaylists(lists);
    }

    @Override
    public void onSortByArtist() {
        // The sort choice is stored as 1 for artist and 0 for title (see onSortByTitle) under
        // KEY_SORT_PLAYLIST. apply writes it in the background, while the adapter re-sorts at
        // once.
        PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_PLAYLIST", 1).apply();
        adapter.sortPlaylists(1);
    }

    @Override
    public void onPlaylistUpdated(Playlist playlist) {
        presenter.loadPlaylists();
    }

    @Override
    public void onAddToPlaylist(String playlistKey) {
        // This screen is closed first. The song is then added to the playlist with the given key,
        // and the store returns the playlist's name. savePlaylists persists the change, and the
        // name is shown in the confirmation dialog.
        activity.onBackPressed();
        String playlistName = PlaylistStore.getInstance(getContext()).addTrackToPlaylist(source, playlistKey);
        PlaylistStore.getInstance(getContext()).savePlaylists();
        presenter.showAddedDialog(playlistName, getContext());
    }

    @Override
    public void setupViews() {
        // The activity is cached here. showFragment, onClick, onPlaylistSaved and onAddToPlaylist
        // all use it, so they need setupViews to have run first.
        activity = getActivity();
        setupRecyclerView();
    }

    @Override
    public void initPresenter() {
        // A null check keeps one presenter across repeated calls. The view is still attached each
        // time.
        if (presenter == null) {
            presenter = new PlayListPresenter(AppController.getInstance().getDataSource());
        }

        presenter.attachView(this);
    }

    @Override
    public void setupListeners() {
        // The back arrow, texts, divider views and background take their colours from the current
        // theme.
        ThemeColors.getInstance().tintImageAccent(imgBack, R.drawable.ic_back_red_os11);

        ThemeColors.getInstance().applySecondaryTextColor(txtBackLibrary);
        ThemeColors.getInstance().applyAltBackground(view1);
        ThemeColors.getInstance().applyAltBackground(view2);
        ThemeColors.getInstance().applyTextColor(txtTitle);
        ThemeColors.getInstance().applySecondaryTextColor(txtName);
        ThemeColors.getInstance().applySecondaryTextColor(txtSortPlaylist);
        ThemeColors.getInstance().applyBackgroundColor(relativeBackground);
    }

    @Override
    public void onSortByTitle() {
        PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_PLAYLIST", 0).apply();
        adapter.sortPlaylists(0);
    }

    @Override
    public void loadInitialData() {
        presenter.loadPlaylists();
    }

    @Override
    public void observeData() {
        linearBackLibrary.setOnClickListener(this);
        linearAddList.setOnClickListener(this);
        txtSortPlaylist.setOnClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlist_os11;
    }

    @Override
    public void releasePresenter() {
        // The guard covers a release that happens before initPresenter has made a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.add_play_list:
                // In mode 2 the new-playlist screen also gets the source song; otherwise it gets
                // no song. In both cases this fragment is passed as the listener that receives
                // onPlaylistSaved.
                showFragment(openMode == 2 ? NewPlaylistFragment.newInstance(null, source, this) : NewPlaylistFragment.newInstance(null, null, this), "TAG_NEW_FRAGMENT");
                break;
            case R.id.txt_sort_playlist:
                // The sort dialog reports back through onSortByTitle or onSortByArtist, because
                // this fragment is set as its listener.
                CustomDialogSortOS11 customDialogSortOS11 = new CustomDialogSortOS11(activity, 1);
                customDialogSortOS11.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogSortOS11.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogSortOS11.show();
                customDialogSortOS11.setSortListener(this);
                break;
        }
    }
}
