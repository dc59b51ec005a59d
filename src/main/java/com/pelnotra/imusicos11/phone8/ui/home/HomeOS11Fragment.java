/*
 * Runs the home screen: a bottom tab bar that swaps content fragments through the host activity,
 * and a blurred mini-player strip with the current song and play/pause and next controls.
 * setupViews stores the host activity, sets up the blur and shows the strip only when
 * ServiceMediaOS11OS11.playbackState is 1 and a current track exists. Tab, click and intent
 * handling all cast that stored activity to MainOS11Activity, so they depend on setupViews having
 * run first. The static flags MainOS11Activity.firstRun and PlayMusicOS11Fragment.pageMode, plus
 * the service's playback fields, are state shared with other screens.
 */
package com.pelnotra.imusicos11.phone8.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.equalizer.EqualizerOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.library.LibraryOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.play.PlayMusicOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.search.SearchOS11Fragment;
import com.pelnotra.imusicos11.phone8.ui.settings.SettingOS11Fragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import eightbitlab.com.blurview.BlurView;

public class HomeOS11Fragment extends BaseFragment implements View.OnClickListener, OnTabSelectListener {

    /**
     * These fields are filled by ButterKnife through bindViews and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.relative_below)
    BlurView relativeBelow;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistSong;
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_next)
    ImageView imgNextSong;
    @BindView(R.id.linear_transition)
    LinearLayout linearTransition;
    @BindView(R.id.relative_alpha)
    RelativeLayout relativeAlpha;
    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * Stays null until the search tab is chosen after the first run; each such selection replaces
     * it with a new instance.
     */
    public SearchOS11Fragment searchFragment;
    /**
     * Assigned in setupViews; any method that casts it to MainOS11Activity before then fails on
     * null.
     */
    private FragmentActivity activity;

    public static HomeOS11Fragment newInstance() {
        return new HomeOS11Fragment();
    }

    /**
     * The strip blurs what the activity's root view draws behind it, at radius 25, and is given
     * the decor view's background as its window background.
     */
    private void setupBlur() {
        final float radius = 25f;
        final View decorView = activity.getWindow().getDecorView();
        // Activity's root view
        final ViewGroup rootView = ((MainOS11Activity) activity).root;

        final Drawable windowBackground = decorView.getBackground();

        relativeBelow.setupWith(rootView)
                .windowBackground(windowBackground)
                .blurAlgorithm(new SupportRenderScriptBlur(getContext()))
                .blurRadius(radius);
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onTabSelected(int tabId) {
        // While firstRun is true, no fragment is replaced. Afterwards each listed tab replaces the
        // container content and then calls AdManager under the shared "KEY_ADS_TABCLICK" key.
        if (!MainOS11Activity.firstRun) {
            // Tab ids not listed here fall through with no action and no ad call.
            switch (tabId) {
                case R.id.tab_library:
                    ((MainOS11Activity) activity).replaceFragment(LibraryOS11Fragment.newInstance(),
                            "TAG_FRAGMENT_LIBRARY");
                    AdManager.showAdByCount(getResources().getString(R.string.app_id),
                            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_TABCLICK", 2, 5);
                    break;
                case R.id.tab_equalizer:
                    ((MainOS11Activity) activity).replaceFragment(EqualizerOS11Fragment.newInstance(),
                            "TAG_FRAGMENT_EQUALIZER");
                    AdManager.showAdByCount(getResources().getString(R.string.app_id),
                            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_TABCLICK", 2, 5);
                    break;
                case R.id.tab_search:
                    // The new instance is kept in the field before being handed to
                    // replaceFragment.
                    searchFragment = SearchOS11Fragment.newInstance();
                    ((MainOS11Activity) activity).replaceFragment(searchFragment,
                            "TAG_FRAGMENT_SEARCH");
                    AdManager.showAdByCount(getResources().getString(R.string.app_id),
                            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_TABCLICK", 2, 5);
                    break;
                case R.id.tab_settings:
                    ((MainOS11Activity) activity).replaceFragment(SettingOS11Fragment.newInstance(),
                            "TAG_FRAGMENT_SETTING");

                    AdManager.showAdByCount(getResources().getString(R.string.app_id),
                            getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_TABCLICK", 2, 5);
                    break;
            }
        } else {
            // The first selection only restores the status bar color
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicUtils.animateStatusBarColor(activity, Color.BLACK,
                            ThemeColors.getInstance().getBackgroundColor());
                }
            }, 100);
            // The flag is cleared at once, before the delayed animation from black to the theme
            // background runs 100 ms later, so the very next selection already takes the replace
            // path.
            MainOS11Activity.firstRun = false;
        }
    }

    /**
     * A null song does nothing, not even the ad call. Failures while setting the icon, artwork or
     * text are printed and swallowed, and the AdManager call still runs for every non-null song.
     */
    public void updateSongUi(Song song) {
        if (song != null) {
            try {
                ImageUtils.setPlayPauseIcon(ServiceMediaOS11OS11.pauseState, imgPlayPause, ThemeColors.getInstance().getIconColor());
                ImageUtils.loadArtworkBitmap(getContext(), song.getAlbumArtPath(), song.getArtist(),
                        imgSong, R.drawable.ic_error_song_large_os11);
                txtNameSong.setText(song.getTitle());
                txtNameSong.setSelected(true);
                txtArtistSong.setText(song.getArtist());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdManager.showAdByCount(getResources().getString(R.string.app_id),
                    getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_ADS_UPDATEUISONG", 2, 7);
        }
    }

    /**
     * An INVISIBLE strip keeps its layout space. Example: playbackState 1 with a null current
     * track still hides it, and the same happens for any other playbackState.
     */
    @Override
    public void setupViews() {
        activity = getActivity();
        setupBlur();
        if (ServiceMediaOS11OS11.playbackState == 1) {
            Song song = MusicPlayer.getInstance().getCurrentTrack();
            if (song == null) {
                relativeBelow.setVisibility(View.INVISIBLE);
            } else {
                relativeBelow.setVisibility(View.VISIBLE);
                updateSongUi(song);
            }
        } else {
            relativeBelow.setVisibility(View.INVISIBLE);
        }
        // The tab title typeface comes from FontCache using the bundled font file name.
        bottomBar.setTabTitleTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Despite the name, this applies theme colors only; the listeners are attached in observeData.
     */
    @Override
    public void setupListeners() {
        bottomBar.setActiveTabColor(ThemeColors.getInstance().getSecondaryTextColor());
        bottomBar.setBackgroundBottomBarColor(ThemeColors.getInstance().getBackgroundColor());
        ThemeColors.getInstance().applyAltBackground(viewDivider);
        ThemeColors.getInstance().applyBackgroundColor(relativeAlpha);
        ThemeColors.getInstance().applyTextColor(txtNameSong);
        ThemeColors.getInstance().tintImage(imgNextSong, R.drawable.ic_next_gray_os11);
    }

    @Override
    public void loadInitialData() {
        // pageMode 2 is consumed once: it is reset to -1 and the intent is not read. Otherwise the
        // "KEY_FROM_SERVICE" extra, defaulting to -1, is copied into pageMode. Example: the extra
        // is 1 and pageMode is 0, so pageMode becomes 1 and the player opens immediately.
        if (activity.getIntent() != null) {
            if (PlayMusicOS11Fragment.pageMode != 2) {
                PlayMusicOS11Fragment.pageMode = activity.getIntent().getIntExtra("KEY_FROM_SERVICE", -1);
                if (PlayMusicOS11Fragment.pageMode == 1) {
                    openPlayFragment();
                }
            } else {
                PlayMusicOS11Fragment.pageMode = -1;
            }
        }
    }

    @Override
    public void observeData() {
        bottomBar.setOnTabSelectListener(this);
        relativeLayout.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_os11;
    }

    /**
     * These two only switch between VISIBLE and INVISIBLE; a GONE strip is left unchanged by both.
     */
    public void showBlur() {
        if (relativeBelow.getVisibility() == View.INVISIBLE)
            relativeBelow.setVisibility(View.VISIBLE);
    }

    public void hideBlur() {
        if (relativeBelow.getVisibility() == View.VISIBLE)
            relativeBelow.setVisibility(View.INVISIBLE);
    }

    /**
     * The activity's playFragment is replaced before the fragment-manager check, so it changes
     * even when no transaction is committed. The views get transition names equal to the strings
     * passed to addSharedElement, so both ends of the shared-element transition match. The
     * back-stack entry lets Back return to this screen.
     */
    public void openPlayFragment() {
        ((MainOS11Activity) activity).playFragment = PlayMusicOS11Fragment.newInstance();

        ViewCompat.setTransitionName(imgSong, getString(R.string.transition_image_view));
        ViewCompat.setTransitionName(linearTransition, getString(R.string.transition_layout));

        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .addSharedElement(imgSong, getString(R.string.transition_image_view))
                    .addSharedElement(linearTransition, getString(R.string.transition_layout))
                    .replace(R.id.container, ((MainOS11Activity) activity).playFragment, "TAG_FRAGMENT_PLAY_MUSIC")
                    .addToBackStack("TAG_FRAGMENT_PLAY_MUSIC")
                    .commit();
        }
    }

    @Override
    public void releasePresenter() {

    }

    @Override
    public void onClick(View view) {
        // Clicking the strip opens the player. The other two ids send actions to the media service
        // obtained from the host activity.
        switch (view.getId()) {
            case R.id.relative_layout:
                openPlayFragment();
                break;
            case R.id.img_play_pause:
                ((MainOS11Activity) activity).getMediaService().dispatchUpdateAction("");
                // The icon is redrawn from pauseState right after dispatch, so it shows whatever
                // that field holds at this moment.
                ImageUtils.setPlayPauseIcon(ServiceMediaOS11OS11.pauseState, imgPlayPause, ThemeColors.getInstance().getIconColor());
                break;
            case R.id.img_next:
                ((MainOS11Activity) activity).getMediaService().dispatchNextAction("");
                // The strip is refreshed right after the dispatch; if getCurrentTrack returns
                // null, updateSongUi leaves it unchanged.
                updateSongUi(MusicPlayer.getInstance().getCurrentTrack());
                break;
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
