/*
 * Builds one library screen (songs, artists, albums or folders), chosen by the integer given to
 * newInstance, and shows what the presenter loads for it. setupViews picks one setup method, which
 * sets a layout manager and adapter and then asks SongPresenter to load. The presenter answers
 * through showSongs, showArtists, showAlbums or showFolders, which fill the adapter and keep the
 * list in a field. Play and Shuffle read those kept lists, and sort choices are saved to
 * preferences before a reload. The presenter must exist before setupViews runs, because every
 * setup path calls it.
 */
package com.pelnotra.imusicos11.phone8.ui.container;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogBlurSongOS11;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogDeleteOS11;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogSortOS11;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.SongClickListener;
import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.folder.FolderAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.song.SongMusicOS11Adapter;
import com.pelnotra.imusicos11.phone8.ui.detail.DetailOS11OS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.widget.SideBar;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ContainerOS11FragmentOS11 extends BaseFragment implements
        AppBarLayout.OnOffsetChangedListener ,View.OnClickListener,
        CustomDialogBlurSongOS11.SongActionListener,
        CustomDialogDeleteOS11.DeleteResultListener,
        CustomDialogSortOS11.SortListener,
        SongView,
        FolderAdapter.FolderClickListener,
        SongClickListener,SideBar.OnTouchingLetterChangedListener{
    /**
     * Each bound view below is assigned by bindViews through the binding class and set back to
     * null by that binding's unbind.
     */
    @BindView(R.id.recycler_album_artist)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.title)
    LinearLayout linearBackGroundAppbar;
    @BindView(R.id.txt_title_1)
    TextView txtTitle1;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.linear_play)
    LinearLayout linearPlay;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.img_progress)
    ProgressBar imgProgress;
    @BindView(R.id.relative_2)
    LinearLayout relativeLayout;
    @BindView(R.id.relative_background_album_artist)
    RelativeLayout relativeBackground;
    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.linear_play_background)
    LinearLayout linearPlayBackground;
    @BindView(R.id.view)
    View viewLine;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.img_no_album_artist)
    ImageView imgNoAlbumArtist;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.side_bar)
    SideBar sideBar;


    /**
     * contentType picks the screen in setupViews: 4 songs, 2 artists, 3 albums, any other value
     * folders. It is kept only in a field, not in the fragment's arguments.
     */
    public static ContainerOS11FragmentOS11 newInstance(int type) {
        ContainerOS11FragmentOS11 fragmentOS11 = new ContainerOS11FragmentOS11();
        fragmentOS11.setContentType(type);
        return fragmentOS11;
    }

    /**
     * Assigned from getActivity() in setupViews; the casts to MainOS11Activity in the handlers
     * below throw ClassCastException if the host is another activity.
     */
    private FragmentActivity activity;

    /**
     * Only the adapter for the current contentType is created; the other three stay null.
     */
    private SongMusicOS11Adapter songAdapter;
    private FolderAdapter folderAdapter;
    private ArtistAdapter artistAdapter;
    private AlbumAdapter albumAdapter;
    /**
     * Each list starts empty in its setup method and is replaced by the last non-null list the
     * presenter delivers; Play and Shuffle read these.
     */
    private ArrayList<MusicFolder> folders;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private ArrayList<Song> songs;
    private SongPresenter presenter;
    private int contentType;
    /**
     * Both are set only in setupSongs, and onLetterChanged uses them together to run the side-bar
     * jump.
     */
    private StickyHeaderLayoutManager stickyLayoutManager;
    private RecyclerView.SmoothScroller scroller;

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // getTotalScrollRange is the full collapse distance, so the small title shows only when
        // fully collapsed. With a range of 300, offset -300 shows it and -299 hides it; INVISIBLE
        // keeps its layout space.
        if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
            txtTitle.setVisibility(View.VISIBLE);

        } else {
            txtTitle.setVisibility(View.INVISIBLE);
        }
    }

    private void setupSongs() {
        songs = new ArrayList<>();
        // The songs screen is the only one that makes the letter side bar visible.
        sideBar.setVisibility(View.VISIBLE);
        txtTitle.setText(getResources().getString(R.string.songOS11s));
        txtTitle1.setText(getResources().getString(R.string.songOS11s));
        stickyLayoutManager =new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(stickyLayoutManager);
        // Saved sort mode, 0 by title or 1 by artist, as written by onSortByTitle and
        // onSortByArtist; 0 when nothing is saved yet.
        int sortBySong = PlaylistStore.getInstance(AppController.getAppContext()).preferences.getInt("KEY_SORT_SONG", 0);
        songAdapter = new SongMusicOS11Adapter(sortBySong);
        // A tap goes to the activity callback, while a long press comes back to onSongClick in
        // this fragment.
        songAdapter.setSongPlayListener(activityCallback);
        songAdapter.setSongLongClickListener(this);
        recyclerView.setAdapter(songAdapter);

        // Built once per songs setup and reused by every side-bar jump in onLetterChanged. It
        // wraps activity, so setupViews must assign that field first.
        scroller = new LinearSmoothScroller(activity) {

            // Scroll time for the distance plus a fixed extra duration
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Math.abs makes direction irrelevant. If calculateSpeedPerPixel(...) gave 0.5, dx = -400 would give
                // ceil(0.5 × 400) + 150 = 350.
                return (int) Math.ceil(calculateSpeedPerPixel(activity.getResources().getDisplayMetrics()) * Math.abs(dx)) + 150;

            }

            // SNAP_TO_START brings the target section header to the top of the list instead of to
            // the nearest edge.
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Loading starts only after the adapter is attached, because showSongs writes into
        // songAdapter.
        presenter.loadSongs();
    }

    private void setupFolders() {
        folders = new ArrayList<>();
        // Artists and folders hide Sort because the sort handlers below act only on album and song
        // types.
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.folders));
        txtTitle1.setText(getResources().getString(R.string.folders));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        folderAdapter = new FolderAdapter();
        folderAdapter.setClickListener(this);
        recyclerView.setAdapter(folderAdapter);
        presenter.loadFolders();
    }

    private void setupAlbums() {
        albums = new ArrayList<>();
        txtTitle.setText(getResources().getString(R.string.albumOS11s));
        txtTitle1.setText(getResources().getString(R.string.albumOS11s));
        // Albums use a two-column grid; artists and folders use a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        albumAdapter = new AlbumAdapter(-1);
        albumAdapter.setListener(albumCallback);
        recyclerView.setAdapter(albumAdapter);
        presenter.loadAlbums();
    }


    private void setupArtists() {
        artists = new ArrayList<>();
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.artistOS11s));
        txtTitle1.setText(getResources().getString(R.string.artistOS11s));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        artistAdapter = new ArtistAdapter(-1);
        artistAdapter.setClickListener(artistCallback);
        recyclerView.setAdapter(artistAdapter);
        presenter.loadArtists();
    }


    private void showSortDialog() {
        CustomDialogSortOS11 customDialogSortOS11 = new CustomDialogSortOS11(activity, contentType);
        // The window attributes are set before show so that the dialog opens anchored to the
        // bottom with the animation_up style.
        customDialogSortOS11.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialogSortOS11.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialogSortOS11.show();
        customDialogSortOS11.setSortListener(this);
    }


    @Override
    public void onFolderClick(MusicFolder folder, int position) {
        Bundle bundle = new Bundle();
        // Tells the detail screen to list this folder's songs. The position is appended to the tag
        // so that each folder's detail fragment gets a distinct tag.
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_FOLDER_SONG");
        bundle.putSerializable("KEY_DETAIL_FOLDERS", folder);
        ((MainOS11Activity) activity).pushFragment(DetailOS11OS11Fragment.newInstance(bundle), DetailOS11OS11Fragment.TAG + position);
    }

    public void setContentType(int type) {
        this.contentType = type;
    }

    @Override
    public void onAddToPlaylist(Song song) {
    ((MainOS11Activity)activity).openPlaylist(song);
    }



    @Override
    public void showFolders(ArrayList<MusicFolder> list) {
        imgProgress.setVisibility(View.GONE);
        // A null list stands for a failed load: it shows the failure image and leaves the adapter
        // unchanged. The progress bar is hidden in both cases.
        if (list != null) {
            folders =list;
            folderAdapter.setFolders(list);

        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_os11);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSongClick(Song song, int position) {
        // Gives haptic feedback for the long press, then opens the song action dialog with this
        // fragment as action listener, delete listener and target.
        MusicUtils.vibrate(activity);
        CustomDialogBlurSongOS11 dialog = CustomDialogBlurSongOS11.newInstance(song);
        dialog.setActionListener(this);
        dialog.setDeleteListener(this);
        dialog.setTargetFragment(this, 0);
        dialog.show(activity.getSupportFragmentManager(), "blur_fragment_song");
    }

    @Override
    public void showSong(Song song, int position,String albumTitle,ArrayList<Song> songList) {
        // Hands the presenter's chosen song, its position and the list to the activity callback,
        // with -1 as the fourth argument.
        activityCallback.onSongSelected(song, position,albumTitle,-1,songList);
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character is used as the header key, so "B" and "Beta" both look up "B".
        // NO_POSITION means there is no section for that letter, and nothing scrolls. The section
        // index is turned into an adapter position because headers sit between song rows.
        int index = songAdapter.indexOfHeader("" + letter.charAt(0));
        if (index != RecyclerView.NO_POSITION) {
            scroller.setTargetPosition(songAdapter.getAdapterPositionForSectionHeader(index));
            stickyLayoutManager.startSmoothScroll(scroller);
        }

    }

    @Override
    public void onPlayNext(Song song) {
        ((MainOS11Activity) activity).playNext(song);
    }

    @Override
    public void onPlayLater(Song song) {
        ((MainOS11Activity)activity).playLater(song);
    }

    @Override
    public void onDeleted(String path, boolean isSuccess) {
        // Sets the data source's cached songs to null before reloading the list, whatever
        // isSuccess is; path is not read.
        AppController.getInstance().getDataSource().setSongs(null);
        presenter.loadSongs();
    }







    @Override
    public void showSongs(ArrayList<Song> list) {
        imgProgress.setVisibility(View.GONE);
        if (list != null) {
            // The new list replaces the old one in both the field and the adapter; nothing is
            // merged.
            songs = list;
            songAdapter.setSongs(list);

        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_songs_os11);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);

        }
    }

    void playAllByType(int type) {
        switch (type) {
            case 2:
                // For artists and albums only the first item's songs are loaded: with artists [A,
                // B, C], Play loads A's songs. A null or empty list returns before the presenter
                // is called.
                if (artists == null || artists.size() == 0) return;
                presenter.loadArtistSongs(artists.get(0).getId());
                break;

            case 3:
                if (albums == null || albums.size() == 0) return;
                presenter.loadAlbumSongs(albums.get(0).getId());
                break;
            case 4:
                // Songs and folders pass the kept list straight to the presenter, even when it is
                // still empty.
                presenter.playSongList(songs, "TYPE_ALL_SONG");
                break;
            case 5:
                presenter.playFolder(folders);
                break;
        }
    }

    /**
     * Shuffle hands the whole kept list to the presenter, with no empty check here.
     */
    void shuffleAllByType(int type) {
        switch (type) {
            case 2:
                presenter.playRandomArtist(artists);
                break;
            case 3:
                presenter.playRandomAlbum(albums);
                break;
            case 4:
                presenter.playShuffled(songs, "TYPE_ALL_SONG");
                break;
            case 5:
                presenter.playRandomFolder(folders);
                break;
        }
    }


    @Override
    public void showArtists(ArrayList<Artist> list) {
        imgProgress.setVisibility(View.GONE);
        if (list != null) {
            artists = list;
            artistAdapter.setArtists(list);

        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_os11);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showAlbums(ArrayList<Album> list) {
        imgProgress.setVisibility(View.GONE);
        if (list != null) {
            albums = list;
            albumAdapter.setAlbums(list);

        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_albums_os11);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);

        }
    }


    /**
     * activity must be set before any setup method, because the scroller and the dialogs use it.
     */
    @Override
    public void setupViews() {
    activity =getActivity();
        // 4, 2 and 3 are checked in turn; 5, or any value not listed, falls through to folders.
        if (contentType == 4) {
            setupSongs();
        }

        else if (contentType == 2) {
            setupArtists();
        } else if (contentType ==3) {
            setupAlbums();
        } else {
            setupFolders();
        }

    }




    @Override
    public void loadInitialData() {

    }

    @Override
    public void initPresenter() {
        // The presenter is created once and reused, but attachView runs on every call so that a
        // new view registers again.
        if (presenter == null) {
            presenter = new SongPresenter(AppController.getInstance().getDataSource());
        }
        presenter.attachView(this);
    }

    @Override
    public void observeData() {
        // The fragment is the single click handler for these views; onClick tells them apart by
        // view id.
        appBarLayout.addOnOffsetChangedListener(this);
         linearBackLibrary.setOnClickListener(this);
         linearPlay.setOnClickListener(this);
         linearShuffle.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(this);
        txtSort.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_sort:
                showSortDialog();
                break;
            case R.id.linear_back_library:
                // Back pops first and then runs the ad counter. Play also acts before the ad,
                // while Shuffle calls the ad counter before shuffling.
                activity.onBackPressed();
                AdManager.showAdByCount(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_BACK", 2, 5);
                break;
            case R.id.linear_play:
                playAllByType(contentType);
                AdManager.showAdByCount(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_PLAY", 2, 7);
                break;
            case R.id.linear_shuffle:
                AdManager.showAdByCount(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_SHUFFLE", 2, 7);
                shuffleAllByType(contentType);
                break;
        }

    }

    @Override
    public void setupListeners() {
        // Tints icons, button backgrounds and text with the current ThemeColors accent, divider
        // and text colors.
        ThemeColors.getInstance().tintImageAccent(imgBack, R.drawable.ic_back_red_os11);
        ThemeColors.getInstance().tintImageAccent(imgPlay, R.drawable.ic_play_red_os11);
        ThemeColors.getInstance().tintImageAccent(imgShuffle, R.drawable.ic_not_shuffle_os11);
        ImageUtils.setTintedBackground(linearPlayBackground, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getDividerColor());
        ImageUtils.setTintedBackground(linearShuffleBackground, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getDividerColor());
        ThemeColors.getInstance().applySecondaryTextColor(txtPlay);
        ThemeColors.getInstance().applySecondaryTextColor(txtShuffle);
        ThemeColors.getInstance().applyBackgroundColor(relativeBackground);
        ThemeColors.getInstance().applySecondaryTextColor(txtBackLibrary);
        ThemeColors.getInstance().applyAltBackground(viewLine);
        ThemeColors.getInstance().applySecondaryTextColor(txtSort);
        ThemeColors.getInstance().applyTextColor(txtTitle);
        ThemeColors.getInstance().applyTextColor(txtTitle1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_os11;
    }

    @Override
    public void releasePresenter() {
        // The null check lets release run even if initPresenter never created a presenter.
        if (presenter !=null){
            presenter.detachView();
        }
    }


    @Override
    public void onSortByTitle() {

        // Only albums (3) and songs (4) respond; for any other contentType this does nothing.
        switch (contentType) {

            case 3:
                // The choice is saved before re-sorting so that the stored mode matches what is
                // shown.
                PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_ALBUM", 0).apply();
                albumAdapter.sortAlbums(0);
                // Reloads the list in the new order, so Play and Shuffle start from what is shown.
                presenter.loadAlbums();
                break;
            case 4:
                PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_SONG", 0).apply();
                songAdapter.sortSongs(0);
                presenter.loadSongs();
                break;
        }
    }

    @Override
    public void onSortByArtist() {
        // Same flow as onSortByTitle, with mode 1 saved and applied.
        switch (contentType) {

            case 3:
                PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_ALBUM", 1).apply();
                albumAdapter.sortAlbums(1);
                presenter.loadAlbums();
                break;
            case 4:
                PlaylistStore.getInstance(AppController.getAppContext()).preferences.edit().putInt("KEY_SORT_SONG", 1).apply();
                songAdapter.sortSongs(1);
                presenter.loadSongs();
                break;
        }
    }
}
