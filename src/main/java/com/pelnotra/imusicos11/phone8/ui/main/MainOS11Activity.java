/*
 * Hosts the main screen: it takes album, artist and song clicks, hands them to MainPresenter, and
 * carries out the presenter's results by pushing fragments or driving the bound
 * ServiceMediaOS11OS11. initPresenter starts and binds the service, and initViews checks
 * permissions. Once they are granted, initPlayerConfig loads the media library and the theme, and
 * the theme's arrival in onConfigLoaded adds the home fragment. Playback calls reach the service
 * only through mediaService, which is set when the bind completes and cleared when a fore_service
 * broadcast forces a rebind. Screen scale factors are computed during setupListeners and kept in
 * public static fields.
 */
package com.pelnotra.imusicos11.phone8.ui.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.broadcast.HeadsetBroadcastReceiverOS11;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.utils.StatusBarHelper;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.store.RecentItemStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BaseOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.SongSelectListener;
import com.pelnotra.imusicos11.phone8.ui.container.album.AlbumAdapter;
import com.pelnotra.imusicos11.phone8.ui.container.artist.ArtistAdapter;
import com.pelnotra.imusicos11.phone8.ui.detail.DetailOS11OS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.home.HomeOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.play.PlayMusicOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.playlist.home.PlayListOS11Fragment;

import java.util.ArrayList;
import java.util.Collections;

public class MainOS11Activity extends BaseOS11Activity implements AlbumAdapter.OnAlbumClickListener,
        ArtistAdapter.ArtistClickListener, SongSelectListener, MainView {

    public static boolean firstRun = false;
    /**
     * Set by computeScreenScale to the display height divided by 1920; it stays 0 until
     * setupListeners has run.
     */
    public static float screenHeightScale;
    public static float screenWidthScale;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.view_list)
    RelativeLayout relativeContainer;
    public PlayMusicOS11Fragment playFragment;

    /**
     * Created once in initPresenter and reused; every click handler forwards to it, so the
     * handlers need initPresenter to have run first.
     */
    private MainPresenter presenter;

    /**
     * Registered in registerBroadcast and unregistered in releasePresenter.
     */
    private BroadCastMainActivity broadcastReceiver;

    private a.a.a_2 exitDialog;

    private HomeOS11Fragment homeFragment;

    /**
     * Assigned only in onServiceConnected and set back to null during a forced rebind; playNext
     * and playLater call it inside try blocks that catch the resulting NullPointerException.
     */
    private ServiceMediaOS11OS11 mediaService;

    private AudioManager audioManager;

    /**
     * Registers HeadsetBroadcastReceiverOS11 as the media button receiver so headset button events
     * go to it; if the system returns no AudioManager, nothing is registered.
     */
    private void registerMediaButton() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ComponentName me = new ComponentName(this, HeadsetBroadcastReceiverOS11.class);
        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(me);
        }
    }

    // Scale factors relative to a 1080x1920 reference screen
    private void computeScreenScale() {
        WindowManager wmanager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wmanager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        int baseHeight = 1920;
        int baseWidth = 1080;

        // For a 1440x2560 display, heightScale is 2560 / 1920 = 1.333 and widthScale is 1440 /
        // 1080 = 1.333; the float casts keep the fraction that integer division would drop.
        float heightScale = (float) height / (float) baseHeight;
        float widthScale = (float) width / (float) baseWidth;

        screenHeightScale = heightScale;
        screenWidthScale = widthScale;
    }

    @Override
    public void showDetail(Bundle data) {
        // Called back by MainPresenter.openAlbum and openArtist with a Bundle naming the detail
        // type and carrying the album or artist.
        pushFragment(DetailOS11OS11Fragment.newInstance(data), DetailOS11OS11Fragment.TAG);
    }

    @Override
    public void onAlbumLongClick(Album album, int position) {

    }

    @Override
    public void onAlbumClick(Album album, int position, int action) {
        // The presenter first records the search when action is 1, then calls back into
        // showDetail.
        presenter.openAlbum(album, action);

        // Each kind of click passes its own key string, here KEY_ADS_CLICKITEMALBUM, together with
        // the ad ids from string resources.
        AdManager.showAdByCount(
                getResources().getString(R.string.app_id),
                getResources().getString(R.string.full_ads_unit_id),
                MainOS11Activity.this,
                "KEY_ADS_CLICKITEMALBUM",
                2,
                7
        );
    }

    @Override
    public void onArtistLongClick(Artist artist, int position) {

    }

    @Override
    public void onArtistClick(Artist artist, int position, int action) {
        presenter.openArtist(artist, action);
    }

    public void openPlaylist(Song song) {
        pushFragment(PlayListOS11Fragment.newInstance(song, 2), "TAG_FRAGMENT_PLAYLIST");
    }

    @Override
    public void onSongSelected(Song song, int position, String action, int song_mode, ArrayList<Song> arrSong) {
        // The presenter may ignore this request while its debounce timer runs, but the ad step
        // below still runs.
        presenter.playSong(song, position, action, song_mode, arrSong);

        AdManager.showAdByCount(
                getResources().getString(R.string.app_id),
                getResources().getString(R.string.full_ads_unit_id),
                MainOS11Activity.this,
                "KEY_ADS_CLICKITEMSONG",
                2,
                7
        );
    }

    @Override
    public void onConfigLoaded(Theme theme) {
        if (theme.getName().equals("theme_default")) {
            StatusBarHelper
                    .newBuilder(this)
                    .setTranslucentStatusBar(true)
                    .setLightNavigationBar(true)
                    .setLightStatusBar(true)
                    .apply();
        }
        ThemeColors.getInstance().setPalette(theme);
        homeFragment = HomeOS11Fragment.newInstance();
        addFragment(homeFragment, "TAG_FRAGMENT_HOME");
        MusicUtils.applyStatusBarColor(this, ThemeColors.getInstance().getBackgroundColor());
        ThemeColors.getInstance().applyBackgroundColor(root);
    }

    @Override
    public void onPlaySong(boolean changedList, Song song, ArrayList<Song> arrSong) {
        // mediaService is set only in onServiceConnected and is null until the bind completes, so
        // a song tapped before then does not play.
        if (mediaService == null) {
            return;
        }
        // homeFragment is assigned in onConfigLoaded, so this path needs the theme to have loaded.
        homeFragment.showBlur();
        updateCurrentSong(song);
        // When changedList is false, the service keeps its current list and starts at the
        // songIndex the presenter has just set.
        if (changedList) {
            mediaService.setPlaylist(arrSong);
        }
        mediaService.startPlayback();
    }

    public void playNext(Song song) {
        // A null or empty playlist has nothing to insert after, so the song becomes a one-song
        // list at index 0 and is started through onSongSelected like a tap. If mediaService is
        // null, the NullPointerException is caught below and only the ad step runs.
        try {
            if (mediaService.getPlaylist() == null || mediaService.getPlaylist().size() == 0) {
                mediaService.setPlaylist(new ArrayList<>(Collections.singletonList(song)));
                ServiceMediaOS11OS11.songIndex = 0;
                onSongSelected(song, 0, "TYPE_NOT_CHANGE_SONG", -1, mediaService.getPlaylist());
            } else {
                // The song is inserted just after the current index. For example, with
                // songIndex 3 it goes in at index 4.
                int next = ServiceMediaOS11OS11.songIndex + 1;
                if (mediaService.getPlaylist().size() == 0) {
                    mediaService.getPlaylist().add(song);
                } else {
                    // Inserting at an index equal to the size appends, so a five-song list with
                    // songIndex 4 gets the song at index 5.
                    mediaService.getPlaylist().add(next, song);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdManager.showAdByCount(
                getResources().getString(R.string.app_id),
                getResources().getString(R.string.full_ads_unit_id),
                MainOS11Activity.this,
                "KEY_ADS_CLICKPLAYNEXT",
                2,
                7
        );
    }

    public void playLater(Song song) {
        try {
            if (mediaService.getPlaylist() == null || mediaService.getPlaylist().size() == 0) {
                mediaService.setPlaylist(new ArrayList<>(Collections.singletonList(song)));
                ServiceMediaOS11OS11.songIndex = 0;
                onSongSelected(song, 0, "TYPE_NOT_CHANGE_SONG", -1, mediaService.getPlaylist());
            } else {
                // Adding at the size appends, so a three-song list gets the new song at index 3,
                // after everything already queued.
                int later = mediaService.getPlaylist().size();
                mediaService.getPlaylist().add(later, song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdManager.showAdByCount(
                getResources().getString(R.string.app_id),
                getResources().getString(R.string.full_ads_unit_id),
                MainOS11Activity.this,
                "KEY_ADS_CLICKPLAYLATER",
                2,
                4
        );
    }

    @Override
    public void initPresenter() {
        // Keeps the presenter across repeated calls and reattaches the view each time; the data
        // source is read from AppController only when the presenter is created.
        if (presenter == null) {
            presenter = new MainPresenter(AppController.getInstance().getDataSource());
        }
        presenter.attachView(this);
        // bindService completes asynchronously through serviceConnection, so mediaService is still
        // null when this returns.
        startAndBindMusicService();
    }

    public void updateCurrentSong(Song song) {
        // Picks the UI to refresh from the fragment now in the container; any tag other than
        // TAG_FRAGMENT_HOME, or no tag, sends the song to playFragment.
        String key = getSupportFragmentManager().findFragmentById(R.id.container).getTag();
        if (key == null || !key.equals("TAG_FRAGMENT_HOME")) {
            playFragment.showSong(song);
        } else {
            homeFragment.updateSongUi(song);
        }
    }

    @Override
    public void setupListeners() {
        exitDialog = new a.a.a_2(this, "", getString(R.string.app_name), R.drawable.icon144_os11);
        com.gw.swipeback.util.FragmentTracker.getInstance().register(getSupportFragmentManager());
        registerBroadcast();
        registerMediaButton();
        // Fills the public static scale fields that other classes can read.
        computeScreenScale();
    }

    @Override
    public void initViews() {
        // If permissions are missing, checkPermissions has already sent the request with code 123,
        // and setup continues in onRequestPermissionsResult instead.
        if (presenter.checkPermissions(this)) {
            initPlayerConfig();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_os11;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void releasePresenter() {
        // Each step has its own guard, so a missing presenter, receiver or service connection does
        // not stop the others.
        if (presenter != null) {
            presenter.detachView();
        }
        if (broadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that exception is caught and logged.
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediaService != null) {
            // Unbinds only after onServiceConnected has set mediaService.
            unbindService(serviceConnection);
        }
    }

    public ServiceMediaOS11OS11 getMediaService() {
        return mediaService;
    }

    @Override
    public void onBackPressed() {
        // While entries remain on the back stack, the default back handling runs and pops them
        // before the exit dialog is considered.
        if (isBackStackEmpty() && !exitDialog.a()) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 123 is the request code that MainPresenter.checkPermissions and
            // showPermissionRationale pass.
            case 123: {
                boolean allowed = grantResults.length > 0;

                // Any single denial blocks setup, and so does an empty grantResults array (the
                // request was interrupted).
                for (int result : grantResults)
                    if (result != PackageManager.PERMISSION_GRANTED)
                        allowed = false;

                // A grant resumes the setup that initViews would have run. A denial shows the
                // rationale dialog, whose OK button asks again, so the cycle repeats until all
                // three permissions are granted.
                if (allowed) {
                    initPlayerConfig();
                } else {
                    presenter.showPermissionRationale(this);
                }
                break;
            }
        }
    }

    public void registerBroadcast() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are handled in BroadCastMainActivity.onReceive.
        intentFilter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        intentFilter.addAction("com.pelnotra.imusicos11.phone8.fore_service");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the bind targets ServiceMediaOS11OS11, whose binder is a
            // MusicBinder.
            ServiceMediaOS11OS11.MusicBinder musicBinder = (ServiceMediaOS11OS11.MusicBinder) service;
            mediaService = musicBinder.getService();
        }
    };

    public void startAndBindMusicService() {
        Intent playIntent = new Intent();
        playIntent.setClass(AppController.getAppContext(), ServiceMediaOS11OS11.class);
        playIntent.setAction("com.pelnotra.imusicos11.phone8.action_none");
        // Starting the service before binding keeps it running after unbindService, while the bind
        // supplies the direct reference; BIND_AUTO_CREATE also creates the service if it is not
        // running.
        startService(playIntent);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isBackStackEmpty() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onSearchSubmitted() {
        // Reads the text from the home fragment's search box, so it needs onConfigLoaded to have
        // created homeFragment.
        RecentItemStore.getInstance().addRecent(
                new RecentItem(homeFragment.searchFragment.getSearchEditText().getText().toString()));
        MusicUtils.hideKeyboard(this);
    }

    public void initPlayerConfig() {
        // MediaLibrary must be initialized before its instance is handed to AppController as the
        // data source.
        MediaLibrary.init(this);
        AppController.getInstance().setDataSource(MediaLibrary.getInstance());
        // loadConfig answers through onConfigLoaded, which builds the home screen;
        // ensureEqualizerSettings then writes a default equalizer entry if none exists.
        presenter.loadConfig(this);
        presenter.ensureEqualizerSettings();
    }

    /**
     * Declared as an inner class so onReceive can call the activity's updateCurrentSong, service
     * binding and homeFragment directly.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            assert action != null;
            switch (action) {
                case "ACTION_UPDATE_FROM_NOTIFICATION":
                    // Refreshes whichever screen is showing with MusicPlayer's current track after
                    // a change made from the notification.
                    updateCurrentSong(MusicPlayer.getInstance().getCurrentTrack());
                    break;
                case "com.pelnotra.imusicos11.phone8.fore_service":
                    // Rebind to a fresh service instance
                    if (ServiceMediaOS11OS11.playbackState == 2) {
                        homeFragment.hideBlur();
                        unbindService(serviceConnection);
                        // Clearing mediaService before rebinding makes onPlaySong ignore song taps
                        // until onServiceConnected supplies the new instance.
                        mediaService = null;
                        startAndBindMusicService();
                    }
                    break;
            }
        }
    }
}
