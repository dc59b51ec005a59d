/*
 * Drives the full-screen now-playing screen: it shows the current song, runs the seek and volume
 * bars, sends transport actions to the activity's media service and lets the user reorder or
 * remove songs in the queue. The life-cycle hooks set state that later steps read: setupViews
 * stores hostActivity, setupListeners builds the queue list after a delay, observeData attaches
 * listeners, and releasePresenter undoes the volume observer and the presenter link. Playback
 * state lives in the MusicPlayer singleton and in static fields of ServiceMediaOS11OS11, which
 * this screen reads and, for songIndex, changes as the queue is edited. Drag and swipe callbacks
 * from the queue update the service playlist in place, and onRemove settles the playing index once
 * a gesture ends.
 */
package com.pelnotra.imusicos11.phone8.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gw.swipeback.SwipeBackLayout;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.font.cache.FontCache;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.utils.StatusBarHelper;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.DragStartListener;
import com.pelnotra.imusicos11.phone8.ui.itemtouch.SwipeCallback;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.play.dialog.CustomDialogBottomOS11;
import com.pelnotra.imusicos11.phone8.ui.play.queue.PlayQueueAdapter;
import com.pelnotra.imusicos11.phone8.ui.play.queue.adapter.SongViewHolder;
import com.pelnotra.imusicos11.phone8.widget.SquareImageView;

public class PlayMusicOS11Fragment extends BaseFragment implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, SwipeBackLayout.OnSwipeBackListener,
        DragStartListener, PlayQueueAdapter.ItemChangeListener,
        SongViewHolder.OnRemoveListener, PlayMusicView {

    /**
     * Static flag that is true from loadInitialData until releasePresenter, so code outside this
     * fragment can check whether the player screen is showing.
     */
    public static boolean isVisible;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.main_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.txt_name_song)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_song)
    TextView txtArtistSong;
    @BindView(R.id.im_play)
    ImageView imgPlaySong;
    @BindView(R.id.recycler_playing)
    RecyclerView recyclerPlaying;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.img_song)
    SquareImageView imgSong;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.img_repeat)
    ImageView imgRepeat;
    @BindView(R.id.linear_repeat)
    LinearLayout linearRepeat;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.im_next)
    ImageView imgNextSong;
    @BindView(R.id.im_pre)
    ImageView imgBackSong;
    @BindView(R.id.img_touch_drop)
    ImageView imgTouchDrop;
    @BindView(R.id.txt_repeat)
    TextView txtRepeat;
    @BindView(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.relative_gray_background)
    RelativeLayout relativeGrayBackGround;
    @BindView(R.id.dmm)
    RelativeLayout playerPanel;
    @BindView(R.id.title_2)
    TextView txtTitleUpNext;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.img_more_play)
    ImageView imgMorePlay;
    @BindView(R.id.sb_vol)
    SeekBar sbVol;
    /**
     * Registered fresh in each registerVolumeObserver call and unregistered in releasePresenter;
     * it copies system volume changes into sbVol.
     */
    private VolumeObserver volumeObserver;
    private PlayQueueAdapter playlistAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True while the swipe-back gesture is pulling the screen away; updateProgress skips its
     * seek-bar refresh during that time.
     */
    private boolean isSwiping;
    private PlayMusicPresenter playbackPresenter;
    private FragmentActivity hostActivity;
    @BindView(R.id.relative_lyrics)
    RelativeLayout relativeLyrics;
    @BindView(R.id.txt_title_lyrics)
    TextView txtTitleLyrics;
    @BindView(R.id.txt_show_lyrics)
    TextView txtShowLyrics;
    @BindView(R.id.txt_lyrics)
    ExpandableTextView txtBodyLyrics;

    /**
     * Drag bookkeeping, all -1 when no gesture is open: fromPosition is the first index of the
     * current drag and toPosition its latest index.
     */
    private int fromPosition = -1;
    private int toPosition = -1;
    /**
     * Set to 1 by a queue removal so that the next onRemove skips the move rules, because
     * onItemRemoved has already corrected songIndex.
     */
    public  int moveState = -1;
    /**
     * Becomes 1 on the first step of a drag so later steps keep the original fromPosition;
     * onRemove sets it back to -1.
     */
    private int movePending= -1;

    /**
     * Static page marker; applyLayout sets it to 2 each time the layout is applied.
     */
    public static int pageMode;

    public PlayMusicOS11Fragment() {
    }

    public static PlayMusicOS11Fragment newInstance() {
        return new PlayMusicOS11Fragment();
    }

    /**
     * Sizes the player panel and sets swipe direction, status bar color and the shuffle and repeat
     * buttons. It reads hostActivity, so it must run after setupViews has stored it.
     */
    private void applyLayout() {
        pageMode = 2;
        MainOS11Activity.firstRun = true;
        // With FROM_TOP, the user dismisses the screen by dragging it downward;
        // onViewPositionChanged reacts to that drag.
        swipeBackLayout.setDirectionMode(SwipeBackLayout.FROM_TOP);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) playerPanel.getLayoutParams();
        // playerPanel fills the screen below the status bar. Example: 1920 px screen height with a
        // 72 px status bar gives 1848.
        int height = getResources().getDisplayMetrics().heightPixels -
                ImageUtils.getStatusBarHeight(hostActivity);
        params.height = height;
        // The status bar color is animated from the theme's background color to black as the
        // screen opens.
        MusicUtils.animateStatusBarColor(getActivity(), ThemeColors.getInstance().getBackgroundColor(), Color.BLACK);
        // The buttons take their look from the service's static shuffle and repeat modes, so they
        // match what the service will do.
        ImageUtils.updateControlButtons(ServiceMediaOS11OS11.shuffleMode, ServiceMediaOS11OS11.repeatMode
                , imgShuffle, imgRepeat, linearShuffle, linearRepeat, txtShuffle, txtRepeat);

    }

    /**
     * Builds the queue list: the adapter gets this fragment as its drag, move and remove listener,
     * and an ItemTouchHelper carries out drags started through onStartDrag. Until this runs,
     * playlistAdapter and itemTouchHelper are null.
     */
    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(hostActivity);
        recyclerPlaying.setLayoutManager(lm);
        playlistAdapter = new PlayQueueAdapter(this,this);
        recyclerPlaying.setAdapter(playlistAdapter);
        playlistAdapter.setMoveListener(this);
        playlistAdapter.setSongClickListener(activityCallback);
        recyclerPlaying.setHasFixedSize(true);
        SwipeCallback swipeCallback = new SwipeCallback(playlistAdapter, false, true);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerPlaying);
    }

    /**
     * MediaPlayer durations are in milliseconds, so the seek bar range is in milliseconds and its
     * progress can go straight to seekTo. Any exception, such as a missing player, is printed and
     * the old max stays.
     */
    private void updateSeekMax() {
        try {
            seekBar.setMax(MusicPlayer.getInstance().getMediaPlayer().getDuration());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the seek bar and the elapsed-time label to the player's position; on failure both keep
     * their last values.
     */
    private void updateSeekProgress() {
        try {
            int p = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(p);
            txtTimeBegin.setText(MusicUtils.formatDuration(p));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the time left with a leading minus. Example: duration 200000 ms at position 50000 ms
     * formats 150000 ms. At position 0 the label is left as it was.
     */
    @SuppressLint("SetTextI18n")
    private void updateRemainingTime() {
        try {
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int mediaDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            if (currentPosition != 0) {
                txtTimeEnd.setText("-" + MusicUtils.formatDuration(mediaDuration - currentPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * Called by the queue adapter when a row is swiped away; it removes that song from the service
     * playlist and marks the gesture as a removal for onRemove.
     */
    @Override
    public void onItemRemoved(final int position) {
        ((MainOS11Activity) hostActivity).getMediaService().getPlaylist().remove(position);
        moveState = 1;

        // Removing a song at or before the playing index shifts the index down. Example: playing
        // index 3, removing index 1 gives 2, and removing index 3 itself also gives 2.
        if (position <= ServiceMediaOS11OS11.songIndex)
            ServiceMediaOS11OS11.songIndex--;
        playlistAdapter.notifyItemRemoved(position);
    }

    /**
     * Called for each step of a drag, so the service playlist is rearranged one step at a time as
     * the row moves. Example: a drag from 5 to 2 arrives as (5,4), (4,3), (3,2); fromPosition
     * keeps 5 and toPosition ends at 2.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Song song = ((MainOS11Activity) hostActivity).getMediaService().getPlaylist().remove(fromPosition);
        ((MainOS11Activity) hostActivity).getMediaService().getPlaylist().add(toPosition, song);
        if (movePending == -1) {
            this.fromPosition = fromPosition;
            movePending = 1;
        }
        this.toPosition = toPosition;
        playlistAdapter.notifyItemMoved(fromPosition, toPosition);

    }


    /**
     * verticalOffset is 0 only when the app bar is fully expanded; there edge-only swipe is turned
     * off, and at any other offset it is turned on.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            swipeBackLayout.setSwipeFromEdge(false);
        } else {
            swipeBackLayout.setSwipeFromEdge(true);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Reacts to the swipe-back drag by hiding the black and gray backgrounds so the screen below
     * shows through.
     */
    @Override
    public void onViewPositionChanged(View view, float scrollPercent, float dragPercent) {
        if (scrollPercent > 0) {
            isSwiping = true;

            container.setBackgroundColor(Color.TRANSPARENT);
            relativeGrayBackGround.setVisibility(View.GONE);
            // Past 20 percent of the drag the screen closes through the activity's back handling.
            if (scrollPercent > 0.2) {
                hostActivity.onBackPressed();
            } else {
                // The mask fades linearly from 125 at no drag to 0 at 20 percent. Example:
                // scrollPercent 0.1 gives 125 - 62.5 = 62.5, cast to 62.
                swipeBackLayout.setMaskAlpha((int) (125 - 125 * scrollPercent / 0.2));
                swipeBackLayout.invalidate();
            }
        } else {
            // A drag back to the start restores the opaque backgrounds and lets progress updates
            // resume.
            isSwiping = false;
            container.setBackgroundColor(Color.BLACK);
            relativeGrayBackGround.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewSwipeFinished(View view, boolean isEnd) {

    }


    /**
     * Fills artwork, titles, lyrics and the seek bar for a song; null does nothing. It calls
     * playbackPresenter, so initPresenter must have run first.
     */
    @SuppressLint("SetTextI18n")
    public void showSong(Song currentSong) {
        if (currentSong != null) {
            ImageUtils.loadArtworkBitmap(hostActivity,
                    currentSong.getAlbumArtPath(),
                    currentSong.getArtist(),
                    imgSong,
                    R.drawable.ic_error_song_large_os11);
            txtNameSong.setSelected(true);
            // Lyrics are requested for the player's current track rather than the argument; every
            // caller here passes that same track.
            playbackPresenter.loadLyrics(MusicPlayer.getInstance().getCurrentTrack().getFilePath());
            txtNameSong.setText(currentSong.getTitle());
            txtArtistSong.setText(currentSong.getArtist() + " - " + currentSong.getAlbum());
            txtArtistSong.setSelected(true);
            // Max is set before progress so the progress value is not clamped to a stale range.
            updateSeekMax();
            updateSeekProgress();
            updateRemainingTime();
        }
    }

    /**
     * Null or empty lyrics hide the lyrics block and reset it to collapsed with the show label, so
     * a later song's lyrics start collapsed.
     */
    @Override
    public void showLyrics(String lyrics) {
        if (lyrics == null || lyrics.equals("")) {
            relativeLyrics.setVisibility(View.GONE);
            txtBodyLyrics.collapse();
            txtShowLyrics.setText(getString(R.string.show));
        } else {
            relativeLyrics.setVisibility(View.VISIBLE);
            txtBodyLyrics.setText(lyrics);
        }

    }

    /**
     * Stores the host activity that the other setup steps and click handlers cast and use, then
     * shows the current track and starts the volume bar.
     */
    @Override
    public void setupViews() {
        hostActivity = getActivity();
        txtBodyLyrics.setTypeface(FontCache.loadTypeface(hostActivity, "ios_11_medium.ttf"));
        applyLayout();
        showSong(MusicPlayer.getInstance().getCurrentTrack());
        registerVolumeObserver();
    }


    /**
     * Creates the presenter only once per fragment instance and attaches this view on every call,
     * so a rebuilt view is attached again.
     */
    @Override
    public void initPresenter() {
        if (playbackPresenter == null) {
            playbackPresenter = new PlayMusicPresenter(AppController.getInstance().getDataSource());
        }
        playbackPresenter.attachView(this);
    }

    /**
     * Applies theme colors and icons at once, while the queue list is built on a Handler 400 ms
     * later. Exceptions in that delayed step are printed, leaving the queue empty.
     */
    @Override
    public void setupListeners() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    container.setBackgroundColor(Color.BLACK);
                    setupRecycler();
                    playlistAdapter.setSongs(((MainOS11Activity)hostActivity).getMediaService().getPlaylist());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 400);
        // The default theme gets light status and navigation bars and the red seek-bar drawable;
        // every other theme gets the blue one.
        if (ThemeColors.getInstance().getThemeName().equals("theme_default")) {
            StatusBarHelper.newBuilder(hostActivity)
                    .setLightStatusBar(true)
                    .setLightNavigationBar(true)
                    .apply();

            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
        } else {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
        }
        ThemeColors.getInstance().applyAltBackground(view4);
        ThemeColors.getInstance().applyAltBackground(view3);
        ThemeColors.getInstance().applyAltBackground(view2);
        ThemeColors.getInstance().applyAltBackground(view1);
        ThemeColors.getInstance().applyTextColor(txtTitleUpNext);
        ThemeColors.getInstance().applyTextColor(txtTitleLyrics);
        ThemeColors.getInstance().applySecondaryTextColor(txtShowLyrics);
        ThemeColors.getInstance().applySecondaryTextColor(txtTimeBegin);
        ThemeColors.getInstance().applyTextColor(txtBodyLyrics);
        ThemeColors.getInstance().applyTintedBackground(relativeBackground,
                R.drawable.custom_background_play_activity_white_os11,
                ThemeColors.getInstance().getBackgroundColor());
        ThemeColors.getInstance().applySecondaryTextColor(txtArtistSong);
        ThemeColors.getInstance().applyTextColor(txtNameSong);
        ThemeColors.getInstance().tintImage(imgBackSong, R.drawable.ic_back_gray_os11);
        ThemeColors.getInstance().tintImage(imgNextSong, R.drawable.ic_next_gray_os11);
        ThemeColors.getInstance().tintImageAccent(imgMorePlay, R.drawable.ic_more_horiz_os11);
        // The play button icon starts out matching the service's static pause state.
        ImageUtils.setPlayPauseIcon(ServiceMediaOS11OS11.pauseState, imgPlaySong,ThemeColors.getInstance().getIconColor());

    }


    /**
     * Marks the screen as visible and asks the presenter to start its periodic progress updates.
     */
    @Override
    public void loadInitialData() {
        isVisible = true;
        playbackPresenter.startProgressUpdates();
    }


    /**
     * Attaches click, seek, app-bar and swipe-back listeners, then starts the gray background's
     * entry animation.
     */
    @Override
    public void observeData() {
        seekBar.setOnSeekBarChangeListener(this);
        imgNextSong.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgTouchDrop.setOnClickListener(this);
        imgPlaySong.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        txtShowLyrics.setOnClickListener(this);
        imgMorePlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        swipeBackLayout.setSwipeBackListener(this);
        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.ani_relative_gray_os11);
        relativeGrayBackGround.startAnimation(animation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_music_os11;
    }

    private AudioManager audioManager;

    /**
     * Watches all of Settings.System, including descendant URIs, and sets sbVol's range to the
     * music stream's 0 to max volume.
     */
    public void registerVolumeObserver() {
        volumeObserver = new VolumeObserver(new Handler());
        AppController.getAppContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver);

        audioManager = (AudioManager) AppController.getAppContext().getSystemService(
                Context.AUDIO_SERVICE);
        assert audioManager != null;
        sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbVol.setOnSeekBarChangeListener(this);
    }

    /**
     * Periodic refresh of the elapsed and remaining time; it does nothing when there is no media
     * player or while the screen is being swiped away.
     */
    @Override
    public void updateProgress() {

        if (MusicPlayer.getInstance().getMediaPlayer() != null) {
            if (!isSwiping) {

                updateSeekProgress();
                updateRemainingTime();

            }
        }
    }

    // Keeps the playing index in step with the queue after a drag has ended.
    @Override
    public void onRemove() {
        // A removal sets moveState to 1 and already corrects songIndex in onItemRemoved, so
        // the move rules are skipped once and the flag is reset. Otherwise the net drag runs from
        // fromPosition to toPosition. Example: with the playing index at 3, a drag from 5 to 2
        // moves a song in front of it, so it becomes 4. A drag from 1 to 4 takes one away from in
        // front of it, so it becomes 2.
        if (moveState != 1) {
            if (fromPosition == ServiceMediaOS11OS11.songIndex)
                ServiceMediaOS11OS11.songIndex = toPosition;

            else {
                if (fromPosition > ServiceMediaOS11OS11.songIndex && toPosition <= ServiceMediaOS11OS11.songIndex)
                    ServiceMediaOS11OS11.songIndex++;

                if (fromPosition < ServiceMediaOS11OS11.songIndex && toPosition >= ServiceMediaOS11OS11.songIndex)
                    ServiceMediaOS11OS11.songIndex--;
            }
        } else moveState = -1;
        // Reset so the next drag records its own starting position in onItemMoved, and a drag that
        // moves nothing changes no index.
        movePending= -1;
        fromPosition = -1;
        toPosition = -1;
        playlistAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the Handler it is given; on any Settings.System change it reads the music stream
     * volume again and moves sbVol to match, so hardware volume keys show on the bar.
     */
    public class VolumeObserver extends ContentObserver {
        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Clears the visibility flag, stops volume observation and detaches the presenter; each step
     * is guarded, so it is harmless if setup did not finish.
     */
    @Override
    public void releasePresenter() {
        isVisible = false;
        if ( volumeObserver != null) {
            AppController.getAppContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (playbackPresenter != null) {
            playbackPresenter.detachView();
        }
    }

    /**
     * Routes taps from the buttons registered in observeData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The drop handle closes the screen the same way as a back press.
            case R.id.img_touch_drop:
                hostActivity.onBackPressed();
                break;
            case R.id.im_play:
                ((MainOS11Activity)hostActivity).getMediaService().dispatchUpdateAction("");
                // The icon is refreshed right after dispatch, from
                // ServiceMediaOS11OS11.pauseState.
                ImageUtils.setPlayPauseIcon(ServiceMediaOS11OS11.pauseState, imgPlaySong,ThemeColors.getInstance().getIconColor());
                break;
            // After next or previous is sent, the display reads the player's current track again
            // so titles, artwork and times follow the change.
            case R.id.im_next:
                ((MainOS11Activity)hostActivity).getMediaService().dispatchNextAction("");
                showSong(MusicPlayer.getInstance().getCurrentTrack());
                break;
            case R.id.im_pre:
                ((MainOS11Activity)hostActivity).getMediaService().dispatchPrevAction("");
                showSong(MusicPlayer.getInstance().getCurrentTrack());
                break;
            // Repeat and shuffle taps let ImageUtils change the mode and redraw the matching
            // button, label and container.
            case R.id.linear_repeat:
                ImageUtils.updateRepeatButton(imgRepeat, txtRepeat, linearRepeat, hostActivity);
                break;
            case R.id.linear_shuffle:
                ImageUtils.updateShuffleButton(imgShuffle, txtShuffle, linearShuffle, hostActivity);
                break;
            // Toggles the lyrics body and keeps the show and hide label in step with the expanded
            // state.
            case R.id.txt_show_lyrics:
                if (txtBodyLyrics.isExpanded()) {
                    txtShowLyrics.setText(getString(R.string.show));
                    txtBodyLyrics.collapse();
                } else {
                    txtShowLyrics.setText(getString(R.string.hide));
                    txtBodyLyrics.expand();
                }
                // Called on every lyrics toggle with the app and ad unit ids; whether an ad
                // actually appears is decided inside AdManager using the given key and counts.
                AdManager.showAdByCount(
                        getContext().getResources().getString(R.string.app_id),
                        getContext().getResources().getString(R.string.full_ads_unit_id),
                        getContext(),
                        "KEY_ADS_LYRIC",
                        2,
                        3);
                break;
            // Opens the options dialog for the current track; gravity and window animation are set
            // on the window before show so they take effect on this showing.
            case R.id.img_more_play:
                CustomDialogBottomOS11 dialog = new CustomDialogBottomOS11(hostActivity,
                        MusicPlayer.getInstance().getCurrentTrack());
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                break;
        }
    }


    /**
     * Postpones the enter transition and, on Lollipop and later, uses the platform move transition
     * for shared elements.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(
                    TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move)
            );
        }
    }

    /**
     * For the seek bar the time labels follow every progress change, from the user or from
     * updateSeekProgress, but nothing seeks here; at progress 0 the labels are left as they were.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int mediaDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                    if (progress != 0) {
                        txtTimeBegin.setText(MusicUtils.formatDuration(progress));
                        txtTimeEnd.setText("-" + MusicUtils.formatDuration(mediaDuration - progress));
                    }
                }
                break;
            // For the volume bar the music stream volume is set to the bar value with no flags, so
            // the system volume panel is not shown.
            case R.id.sb_vol:
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
                sbVol.setProgress(progress);
                break;
            default:
                break;
        }
    }

    /**
     * Starting a seek drag scales the artwork card with an animation; onStopTrackingTouch plays
     * the matching scale-out.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeColors.getInstance().getSecondaryTextColor());
                cardView.startAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.scale_image_in_os11));
                break;
            default:
                break;
        }
    }

    /**
     * The player seeks only when the drag ends, using the bar's progress in milliseconds, so
     * dragging does not jump playback around.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeColors.getInstance().getSecondaryTextColor());
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                cardView.startAnimation(AnimationUtils.loadAnimation(hostActivity,R.anim.scale_image_out_os11));
                break;
            default:
                break;
        }

    }
}
