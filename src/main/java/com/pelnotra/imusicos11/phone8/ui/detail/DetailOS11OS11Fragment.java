/*
 * Shows the songs of one album, artist, playlist or folder, chosen by the KEY_POSITION_DETAIL
 * argument, with a header, play and shuffle buttons and a song list. setupViews reads the
 * arguments, builds a DetailSongAdapter tagged with a source-specific type string, and for album,
 * artist and playlist asks DetailPresenter to load the songs, which return through showSongs into
 * the shared songs list. The play and shuffle buttons start playback from that list through
 * activityCallback. A long-press opens a song dialog whose delete result makes onDeleted reload
 * the matching source. The presenter must exist before setupViews runs, and setupViews must run
 * before the click and callback methods, which use the activity, songs and adapter it sets.
 */
package com.pelnotra.imusicos11.phone8.ui.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogBlurSongOS11;
import com.pelnotra.imusicos11.phone8.dialog.CustomDialogDeleteOS11;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.MusicFolder;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.Playlist;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.detail.adapter.DetailSongAdapter;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.playlist.newplaylist.NewPlaylistFragment;

import java.util.ArrayList;
import java.util.Random;

public class DetailOS11OS11Fragment extends BaseFragment implements View.OnClickListener,
    CustomDialogBlurSongOS11.SongActionListener, CustomDialogDeleteOS11.DeleteResultListener, DetailSongAdapter.SongLongClickListener, DetailView,
    NewPlaylistFragment.OnPlaylistSavedListener {
  public static String TAG = "TAG_FRAGMENT_DETAIL";
  @BindView(R.id.image_background) ImageView imageView;
  @BindView(R.id.im_back1) ImageView imgBack;
  @BindView(R.id.img_song_play) ImageView imgAlbum;
  @BindView(R.id.txt_album_play) TextView txtAlbum;
  @BindView(R.id.txt_name_play) TextView txtName;
  @BindView(R.id.txt_artist_play) TextView txtArtists;
  @BindView(R.id.recycler_detail_album_artist) RecyclerView recyclerView;
  @BindView(R.id.img_play) ImageView imgPlay;
  @BindView(R.id.img_shuffle) ImageView imgShuffle;
  @BindView(R.id.linear_back_library) RelativeLayout linearBackLibrary;
  @BindView(R.id.linear_play) LinearLayout linearPlay;
  @BindView(R.id.linear_shuffle) LinearLayout linearShuffle;
  @BindView(R.id.txt_back_library) TextView txtBackName;
  @BindView(R.id.txt_play) TextView txtPlay;
  @BindView(R.id.txt_shuffle) TextView txtShuffle;
  @BindView(R.id.linear_play_background) LinearLayout linearPlayBackground;
  @BindView(R.id.linear_shuffle_background) LinearLayout linearShuffleBackground;
  @BindView(R.id.relative_background_detail) RelativeLayout relativeBackground;
  @BindView(R.id.txt_edit) TextView txtEdit;
  @BindView(R.id.view) View view1;
  @BindView(R.id.view2) View view2;
  /**
   * Copy of the currently shown songs; playSongAt indexes into it and hands the whole list to
   * onSongSelected, and showSongs refills it in place.
   */
  private ArrayList<Song> songs;
  /**
   * TYPE_ALBUM_SONG, TYPE_ARTIST_SONG or TYPE_PLAY_LIST_SONG select those sources, any other
   * non-null value selects a folder, and null leaves the fragment without an adapter.
   */
  private String positionType;
  private Bundle arguments;
  private Album album;
  /**
   * Each type string is a base name plus an id suffix, for example TYPE_ALBUM_SONG plus album id
   * 12 gives TYPE_ALBUM_SONG12; only the string for the shown source is set, and the other three
   * stay null.
   */
  private String albumType;
  private String playlistType;
  private Artist artist;
  private String artistType;
  private Playlist playlist;
  private FragmentActivity activity;
  /**
   * songPosition and currentType are stored by the last long-press so that onDeleted knows which
   * list and index the dialog's delete applied to.
   */
  private int songPosition;
  private String currentType;
  private String folderType;
  private MusicFolder folder;

  public static DetailOS11OS11Fragment newInstance(Bundle args) {
    DetailOS11OS11Fragment fragment = new DetailOS11OS11Fragment();
    fragment.setArguments(args);
    return fragment;
  }

  private DetailSongAdapter adapter;
  private DetailPresenter presenter;

  /**
   * The base type picks which suffixed type string goes to onSongSelected, and any unmatched type
   * falls to the folder string. position must lie within songs, since songs.get throws otherwise.
   */
  private void playSongAt(String type, int position) {
    switch (type) {
      case "TYPE_ALBUM_SONG":
        activityCallback.onSongSelected(songs.get(position), position, albumType, -1, songs);
        break;
      case "TYPE_ARTIST_SONG":
        activityCallback.onSongSelected(songs.get(position), position, artistType, -1, songs);
        break;
      case "TYPE_PLAY_LIST_SONG":
        activityCallback.onSongSelected(songs.get(position), position, playlistType, -1, songs);
        break;
      default:
        activityCallback.onSongSelected(songs.get(position), position, folderType, -1, songs);
        break;
    }
  }

  /**
   * The folder's tracks already come in the argument, so they are shown directly without the
   * presenter; the adapter is created first because showSongs calls adapter.setSongs.
   */
  @SuppressLint("SetTextI18n") private void showFolder() {
    folder = (MusicFolder) arguments.getSerializable("KEY_DETAIL_FOLDERS");
    // Java assertions are normally disabled at run time, so a missing argument would usually
    // surface as a NullPointerException on the next line instead.
    assert folder != null;
    folderType = "TYPE_FOLDER_SONG" + folder.getPath();
    adapter = new DetailSongAdapter(folderType);
    recyclerView.setAdapter(adapter);
    showSongs(folder.getTracks());
    txtBackName.setText(getResources().getString(R.string.folders));
    txtName.setText(folder.getTitle());
    txtArtists.setVisibility(View.GONE);
    Glide.with(getContext()).load(R.drawable.ic_error_song_large_os11).into(imgAlbum);
    // The count comes from the argument's list, e.g. 3 tracks give "3 songs".
    txtAlbum.setText(folder.getTracks().size() + " songs");
  }

  /**
   * Only the playlist view makes txtEdit visible, which enables the edit branch of onClick. The
   * adapter is assigned before the load request, so showSongs has an adapter even if the presenter
   * answers at once.
   */
  @SuppressLint("SetTextI18n") private void showPlaylist() {
    playlist = (Playlist) arguments.getSerializable("KEY_DETAIL_PLAYLIST");
    assert playlist != null;
    playlistType = "TYPE_PLAY_LIST_SONG" + playlist.getCover();
    adapter = new DetailSongAdapter(playlistType);
    presenter.loadPlaylistSongs(playlist);
    recyclerView.setAdapter(adapter);
    showPlaylistHeader(playlist);
    txtEdit.setVisibility(View.VISIBLE);
    txtBackName.setText(getResources().getString(R.string.play_list));
  }

  /**
   * Header counts are taken from the Artist argument, not from the song list loaded by the
   * presenter.
   */
  @SuppressLint("SetTextI18n") private void showArtist() {
    artist = (Artist) arguments.getSerializable("KEY_DETAIL_ARTIST");
    assert artist != null;
    artistType = "TYPE_ARTIST_SONG" + artist.getId();
    adapter = new DetailSongAdapter(artistType);
    presenter.loadSongsByArtist(artist.getId());
    recyclerView.setAdapter(adapter);
    ImageUtils.loadArtwork(getContext(), artist.getArtwork(), artist.getName(), imgAlbum, R.drawable.ic_artist_error_large_os11);
    txtBackName.setText(getResources().getString(R.string.artistOS11s));
    txtName.setText(artist.getName());
    txtArtists.setText(artist.getAlbumCount() + " albums");
    txtAlbum.setText(artist.getSongCount() + " songs");
  }

  /**
   * As in showArtist, the header is filled from the Album argument while the songs themselves
   * arrive later through showSongs.
   */
  @SuppressLint("SetTextI18n") private void showAlbum() {
    album = (Album) arguments.getSerializable("KEY_DETAIL_ALBUM");
    assert album != null;
    albumType = "TYPE_ALBUM_SONG" + album.getId();
    adapter = new DetailSongAdapter(albumType);
    presenter.loadSongsByAlbum(album.getId());
    recyclerView.setAdapter(adapter);
    ImageUtils.loadArtwork(getContext(), album.getArtwork(), album.getArtistName(), imgAlbum, R.drawable.ic_error_album_os11);
    txtBackName.setText(getResources().getString(R.string.albumOS11s));
    txtName.setText(album.getAlbumName());
    txtArtists.setText(album.getArtistName());
    txtAlbum.setText(album.getSongCount() + " songs");
  }

  @Override public Unbinder bindViews(View view) {
    return ButterKnife.bind(this, view);
  }

  /**
   * Uses activity, so setupViews must have set it first.
   */
  public void replaceFragment(Fragment fragment, String tag) {
    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_below_os11, R.anim.slide_from_above_os11,
        R.anim.slide_from_below_os11, R.anim.slide_from_above_os11);
    // add rather than replace keeps this fragment beneath the new one, and addToBackStack under
    // the same tag lets back return to it.
    fragmentTransaction.add(R.id.container, fragment, tag);
    fragmentTransaction.addToBackStack(tag);
    fragmentTransaction.commit();
  }

  /**
   * Also called from onPlaylistUpdated to refresh the header after edits; the image is loaded from
   * playlist.getKey, with ic_error_song_large_os11 shown on failure.
   */
  @SuppressLint("SetTextI18n") public void showPlaylistHeader(Playlist playlist) {
    txtName.setText(playlist.getName());
    txtArtists.setVisibility(View.GONE);
    Glide.with(getContext()).load(playlist.getKey()).error(R.drawable.ic_error_song_large_os11).into(imgAlbum);
    txtAlbum.setText(playlist.getTracks().size() + " songs");
  }

  @Override public void onAddToPlaylist(Song song) {
    ((MainOS11Activity) activity).openPlaylist(song);
  }

  /**
   * Position and type are saved before the dialog opens, because the delete result later reaches
   * onDeleted with only a path and a flag. The dialog receives this fragment as action listener,
   * delete listener and target fragment.
   */
  @Override public void onSongLongClick(Song song, String type, int position) {
    this.songPosition = position;
    this.currentType = type;
    MusicUtils.vibrate(activity);
    CustomDialogBlurSongOS11 fragment = CustomDialogBlurSongOS11.newInstance(song);
    fragment.setActionListener(this);
    fragment.setDeleteListener(this);
    fragment.setTargetFragment(this, 0);
    fragment.show(activity.getSupportFragmentManager(), "blur_fragment_song");
  }

  @Override public void onPlaylistSaved(String name) {

  }

  // Reloads the list the deleted song was shown in.
  @Override public void onDeleted(String path, boolean successful) {
    // currentType is compared against the suffixed type strings; for sources not shown those
    // fields are null and equals(null) is false, so only the shown source can match, and anything
    // unmatched is treated as the playlist.
    if (currentType.equals(albumType)) {
      AppController.getInstance().getDataSource().setAlbums(null);
      presenter.loadSongsByAlbum(album.getId());
    } else if (currentType.equals(folderType)) {
      // Folder songs are removed by index from the argument's own list instead of being reloaded,
      // e.g. a delete at position 2 of 5 songs leaves 4, which are then shown.
      folder.getTracks().remove(songPosition);
      showSongs(folder.getTracks());
    } else if (currentType.equals(artistType)) {
      AppController.getInstance().getDataSource().setArtists(null);
      presenter.loadSongsByArtist(artist.getId());
    } else {
      presenter.loadPlaylistSongs(playlist);
    }
  }

  /**
   * null is ignored. this.songs is refilled with the passed list, which the adapter is given too.
   */
  @Override public void showSongs(ArrayList<Song> songs) {
    if (songs != null) {
      // The adapter receives the caller's list, not this.songs, so the two hold equal contents in
      // separate lists.
      this.songs.clear();
      this.songs.addAll(songs);
      adapter.setSongs(songs);
    }
  }

  /**
   * Updating the playlist field keeps onDeleted and the edit button working on the edited
   * playlist; songs are reloaded and the header redrawn.
   */
  @Override public void onPlaylistUpdated(Playlist playlist) {
    this.playlist = playlist;
    presenter.loadPlaylistSongs(playlist);
    showPlaylistHeader(playlist);
  }

  @Override public void onPlayNext(Song song) {
    ((MainOS11Activity) activity).playNext(song);
  }

  /**
   * activity and songs are set first because every show method and the later click handlers use
   * them; arguments must be present, as newInstance sets them. Plain taps go to activityCallback
   * through the adapter, while long taps come to this fragment. If KEY_POSITION_DETAIL is missing,
   * no adapter is built, nothing is loaded, and the null check below skips the long-click
   * listener.
   */
  @Override public void setupViews() {
    activity = getActivity();
    songs = new ArrayList<>();
    arguments = getArguments();
    positionType = arguments.getString("KEY_POSITION_DETAIL");
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(manager);
    if (positionType != null) {
      switch (positionType) {
        case "TYPE_ALBUM_SONG":
          showAlbum();
          break;
        case "TYPE_ARTIST_SONG":
          showArtist();
          break;
        case "TYPE_PLAY_LIST_SONG":
          showPlaylist();
          break;
        default:
          showFolder();
          break;
      }
      adapter.setClickListener(activityCallback);
    }
    if (adapter != null) {
      adapter.setLongClickListener(this);
    }
  }

  @Override public void onPlayLater(Song song) {
    ((MainOS11Activity) activity).playLater(song);
  }

  /**
   * An existing presenter is reused and only reattached, so a call after releasePresenter does not
   * create a second one.
   */
  @Override public void initPresenter() {
    if (presenter == null) {
      presenter =
          new DetailPresenter(AppController.getInstance().getDataSource());
    }
    presenter.attachView(this);
  }

  /**
   * Applies theme colours only: icons are tinted, button backgrounds are tinted with the theme
   * background colour, and dividers and texts are coloured. Click listeners are attached in
   * observeData.
   */
  @Override public void setupListeners() {
    ThemeColors.getInstance().tintImage(imgBack, R.drawable.ic_back_red_os11);
    ThemeColors.getInstance().tintImage(imgPlay, R.drawable.ic_play_red_os11);
    ThemeColors.getInstance().tintImage(imgShuffle, R.drawable.ic_not_shuffle_os11);
    ImageUtils.setTintedBackground(linearPlayBackground, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getBackgroundColor());
    ImageUtils.setTintedBackground(linearShuffleBackground, R.drawable.custom_background_button_white_os11, ThemeColors.getInstance().getBackgroundColor());
    ThemeColors.getInstance().applyAltBackground(view1);
    ThemeColors.getInstance().applyAltBackground(view2);
    ThemeColors.getInstance().applySecondaryTextColor(txtPlay);
    ThemeColors.getInstance().applySecondaryTextColor(txtShuffle);
    ThemeColors.getInstance().applyTextColor(txtName);
    ThemeColors.getInstance().applySecondaryTextColor(txtArtists);
    ThemeColors.getInstance().applyBackgroundColor(relativeBackground);
    ThemeColors.getInstance().applySecondaryTextColor(txtBackName);
    ThemeColors.getInstance().applySecondaryTextColor(txtEdit);
  }

  @Override public void loadInitialData() {

  }

  /**
   * All four clickable views route to onClick, which switches on their ids.
   */
  @Override public void observeData() {
    linearBackLibrary.setOnClickListener(this);
    linearPlay.setOnClickListener(this);
    linearShuffle.setOnClickListener(this);
    txtEdit.setOnClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_detail_os11;
  }

  @Override public void releasePresenter() {
    // Covers a release that happens before initPresenter has run.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_back_library:
        // Navigation happens first, then AdManager may show a full-screen ad counted under
        // KEY_ADS_BACK; each button passes its own counter key.
        activity.onBackPressed();
        AdManager.showAdByCount(getResources().getString(R.string.app_id),
            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_BACK", 2,
            5);
        break;
      case R.id.linear_play:
        AdManager.showAdByCount(getResources().getString(R.string.app_id),
            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_PLAY", 2,
            7);
        // Starts at index 0 with the shown source's type and saves the current shuffle mode
        // unchanged.
        if (songs != null && songs.size() != 0) {
          playSongAt(positionType, 0);
          PlaylistStore.getInstance(AppController.appContext).preferences.edit().putInt("KEY_SHUFFLE", ServiceMediaOS11OS11.shuffleMode).apply();
        }
        break;
      case R.id.linear_shuffle:
        AdManager.showAdByCount(getResources().getString(R.string.app_id),
            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_SHUFFLE", 2,
            7);
        // nextInt(size) returns 0 to size - 1, e.g. 10 songs give 0 to 9, so playSongAt stays in
        // range; the empty check also matters because nextInt(0) throws IllegalArgumentException.
        Random random = new Random();
        if (songs != null && songs.size() != 0) {
          int position = random.nextInt(songs.size());
          playSongAt(positionType, position);
          // The static mode is changed only after onSongSelected has been called with the start
          // song, and it is then written under KEY_SHUFFLE.
          ServiceMediaOS11OS11.shuffleMode = 3;
          PlaylistStore.getInstance(AppController.appContext).preferences.edit().putInt("KEY_SHUFFLE", ServiceMediaOS11OS11.shuffleMode).apply();
        }
        break;
      // Opens the playlist editor over this fragment with this fragment as its saved listener;
      // txtEdit is made visible in showPlaylist, which also sets playlist.
      case R.id.txt_edit:
        replaceFragment(NewPlaylistFragment.newInstance(playlist, null, this),
            "TAG_NEW_FRAGMENT");
        break;
      default:
        break;
    }
  }
}
