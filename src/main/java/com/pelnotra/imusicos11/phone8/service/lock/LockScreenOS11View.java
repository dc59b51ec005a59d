/*
 * Builds a full-screen lock view that shows a blurred wallpaper, the current track's title,
 * artwork and progress, a clock, and a music-volume slider. It forwards play, next, previous and
 * close taps to a PlaybackListener. The constructor inflates and binds the layout, then init sets
 * up the background, track info, volume observer, a 500 ms refresh loop and a broadcast receiver;
 * after that, setupListeners attaches click and swipe handlers. A background thread only posts
 * empty messages, and updateHandler does the view work on the thread that built the view. Closing
 * by tap or by a full swipe stops the loop and unregisters the receiver and observer that init
 * registered.
 */
package com.pelnotra.imusicos11.phone8.service.lock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gw.swipeback.SwipeBottomLayout;
import com.joooonho.SelectableRoundedImageView;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.utils.ImageUtils;
import com.pelnotra.imusicos11.phone8.utils.MusicUtils;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the listener for both seek bars, so each callback branches on the seek bar's view id.
 */
public class LockScreenOS11View extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.img_lock_screen)
    ImageView imgLockScreen;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.sb_vol)
    SeekBar seekBarVol;
    @BindView(R.id.image_blur_lock)
    SelectableRoundedImageView imageViewBlur;
    @BindView(R.id.relative_container)
    RelativeLayout relativeLayout;
    @BindView(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistSong;
    @BindView(R.id.im_play)
    ImageView imgPlaySong;
    @BindView(R.id.im_pre)
    ImageView imgBackSong;
    @BindView(R.id.im_next)
    ImageView imgNextSong;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_song_play)
    ImageView imageView;
    @BindView(R.id.img_lock_enable)
    ImageView imgLockEnable;
    @BindView(R.id.swipeBackLayout)
    SwipeBottomLayout swipeBackLayout;


    private Context context;
    private View rootView;
    private BroadCastMainActivity broadcastReceiver;
    private VolumeObserver volumeObserver;
    private AudioManager audioManager;

    private Bitmap blurBitmap;
    private PlaybackListener playbackListener;
    /**
     * Keeps the refresh loop alive; either close path sets it false, and the thread then exits
     * after its current sleep.
     */
    private boolean running;
    /**
     * Checked by updateHandler on every tick; while it is true, ticks change nothing on screen.
     */
    private boolean paused;
    private Thread updateThread;

    public LockScreenOS11View(Context context) {
        super(context);
        this.context = context;
        // Passing this as root attaches the inflated layout directly under this LinearLayout, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_os11, this);
        // Binding must run before init, because every init step reads the bound view fields.
        ButterKnife.bind(this, rootView);
        init();
        setupListeners();
    }

    private void init() {
        running = true;
        paused = false;
        setupSwipeBack();
        loadBlurBackground();
        setUpViewPlaySong();
        setupVolumeControl();
        startUpdateThread();
        registerBroadcastReceiver();
    }

    /**
     * Created by a field initializer, so it exists before the constructor body starts the thread,
     * and it runs on the Looper of the thread that constructs the view. Each tick does nothing
     * when no MediaPlayer exists or paused is set.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (MusicPlayer.getInstance().getMediaPlayer() != null && !paused) {
                updateDateTime();
                updateProgress();
                updateRemainingTime();
            }
            return true;
        }
    });

    // Posts a refresh of the clock and playback progress every 500 ms
    private void startUpdateThread() {
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked once per pass, so a pass that is already past the check
                // still posts one more message after a close.
                while (running) {
                    Message message = new Message();
                    updateHandler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        updateThread.start();
    }

    private void setupSwipeBack() {
        swipeBackLayout.setDirectionMode(SwipeBottomLayout.FROM_BOTTOM);
    }

    private void loadBlurBackground() {
        blurBitmap = ImageUtils.getWallpaperBlur(context);
        imgLockScreen.setImageBitmap(ImageUtils.getWallpaperBitmap(context));

        // Worked example: a 1920 px tall screen, a 400 px view and an 8sdp margin of 16 px give
        // 960 - 200 - 16 = 744 px, which goes through toDp before it reaches cropBitmapTop.
        int heightCover = AppController.getAppContext().getResources().getDisplayMetrics().heightPixels;
        int heightView = getResources().getDimensionPixelSize(R.dimen._200sdp);
        int marginTop = getResources().getDimensionPixelSize(R.dimen._8sdp);

        int position = heightCover / 2 - heightView / 2 - marginTop;
        imageViewBlur.setImageBitmap(ImageUtils.cropBitmapTop(context, blurBitmap, toDp(position)));
    }

    private void setupListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        imgLockEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tears down what init registered, notifies the listener and stores false under
                // KEY_VALUE_LOCK_SCREEN. playbackListener must already be set, or the call on it
                // throws after the receiver is gone.
                context.unregisterReceiver(broadcastReceiver);
                running = false;
                getContext().getContentResolver().unregisterContentObserver(volumeObserver);
                playbackListener.onClose();
                PlaylistStore.getInstance(getContext()).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", false).apply();
            }

        });
        imgPlaySong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onPlayPause();

            }
        });

        imgNextSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onNext();

            }
        });

        imgBackSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onPrevious();
            }
        });

        swipeBackLayout.setSwipeBackListener(new SwipeBottomLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View v, float fractionAnchor, float fractionScreen) {
                // Invalidates on every position change so the layout redraws while it is dragged.
                swipeBackLayout.invalidate();
            }

            @Override
            public void onViewSwipeFinished(View v, boolean isFinish) {
                if (isFinish) {
                    // A completed swipe runs the same teardown as the lock button, but it leaves
                    // the stored preference unchanged.
                    context.unregisterReceiver(broadcastReceiver);
                    running = false;
                    getContext().getContentResolver().unregisterContentObserver(volumeObserver);
                    playbackListener.onClose();
                }

            }
        });
    }

    private void updateProgress() {
        try {
            // The seek bar max is the duration in the same millisecond units, so the raw position
            // maps straight onto it. Any exception is printed, and the views keep their old
            // values.
            int position = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(position);
            txtTimeBegin.setText(MusicUtils.formatDuration(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRemainingTime() {
        try {
            int position = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // Example: duration 200000 and position 50000 show "-" followed by the formatted
            // 150000. At position 0 the end label keeps its previous text.
            if (position != 0) {
                txtTimeEnd.setText("-" + MusicUtils.formatDuration(duration - position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMaxDuration() {
        try {
            int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Converts a pixel value to dp based on the horizontal dpi
    public int toDp(int value) {
        // xdpi is the physical horizontal dpi, so on a 480 dpi screen the divisor is 480 / 160 =
        // 3, and 744 becomes 248.
        float logicalDensity = getResources().getDisplayMetrics().xdpi;
        int px = Math.round(value / (logicalDensity / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public void setupVolumeControl() {
        volumeObserver = new VolumeObserver(new Handler());
        // notifyForDescendants is true, so any change under the system settings URI, not only
        // volume, makes the observer re-read the music volume.
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Progress is the raw volume index of the music stream, from 0 up to the stream's maximum.
        seekBarVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBarVol.setOnSeekBarChangeListener(this);
    }

    public void registerBroadcastReceiver() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter filterUpdateFromNotify = new IntentFilter();
        filterUpdateFromNotify.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        filterUpdateFromNotify.addAction("com.pelnotra.imusicos11.phone8.fore_service");
        // Both close paths unregister this receiver, which pairs with this single registration.
        context.registerReceiver(broadcastReceiver, filterUpdateFromNotify);
    }

    public class BroadCastMainActivity extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            switch (action) {
                case "ACTION_UPDATE_FROM_NOTIFICATION":
                    // Refreshes the title, artwork, play icon and progress when the notification
                    // reports a change.
                    setUpViewPlaySong();
                    break;
                case "com.pelnotra.imusicos11.phone8.fore_service":
                    if (ServiceMediaOS11OS11.playbackState == 2) {
                    }
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires both for user drags and for the setProgress calls made by the refresh loop.
        switch (seekBar.getId()) {
            case R.id.sb_vol:
                // Flag 0 changes the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                seekBarVol.setProgress(progress);
                break;
            case R.id.seek_bar:
                int duration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                // Progress 0 leaves both labels as they were, the same rule that
                // updateRemainingTime follows.
                if (progress != 0) {
                    txtTimeBegin.setText(MusicUtils.formatDuration(progress));
                    txtTimeEnd.setText("-" + MusicUtils.formatDuration(duration - progress));
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {

            case R.id.seek_bar:
                // Seeking happens only on release, so dragging updates the labels without moving
                // playback.
                MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                break;
        }
    }

    public void setIconPlayPause(int state) {
        // State 0 shows the pause icon; any other value shows the play icon.
        if (state == 0) {
            imgPlaySong.setImageResource(R.drawable.ic_pause_black_os11);
        } else
            imgPlaySong.setImageResource(R.drawable.ic_play_black_os11);
    }

    @SuppressLint("SetTextI18n")
    public void setUpViewPlaySong() {
        Song track = MusicPlayer.getInstance().getCurrentTrack();
        // A null track leaves every view as it was.
        if (track != null) {
            setIconPlayPause(ServiceMediaOS11OS11.pauseState);
            // Selection is what lets a TextView marquee scroll when the layout enables one.
            txtNameSong.setSelected(true);
            txtNameSong.setText(track.getTitle());
            // Artist and album are joined with a single hyphen, for example "Artist-Album".
            txtArtistSong.setText(track.getArtist() + "-" + track.getAlbum());
            txtArtistSong.setSelected(true);

            ImageUtils.loadArtwork(context, track.getAlbumArtPath(), track.getArtist(), imageView, R.drawable.ic_error_song_os11);
            // The max is set before the progress, so the position is clamped against the new
            // track's duration rather than the previous one.
            updateMaxDuration();
            updateProgress();
            updateRemainingTime();
        }
    }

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
            // Re-reads the music stream volume, so volume changes made elsewhere move the slider.
            seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public void updateDateTime() {
        Calendar c = Calendar.getInstance();
        // Formats with the default locale: full weekday, full month name and two-digit day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd");

        // Hours use the 24-hour clock and both parts are padded to two digits, so 9 h 5 min shows
        // 09:05 and 21 h 30 min shows 21:30.
        int hour = new Time(System.currentTimeMillis()).getHours();
        int minute = new Time(System.currentTimeMillis()).getMinutes();
        String hourStr;
        String minuteStr;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else hourStr = "" + hour;

        if (minute < 10) {
            minuteStr = "0" + minute;
        } else minuteStr = "" + minute;

        String formattedDate = dateFormat.format(c.getTime());
        txtDate.setText(formattedDate);
        txtTime.setText(hourStr + ":" + minuteStr);
    }


    /**
     * Must be called before any control is tapped or the view is swiped away, since every handler
     * calls the listener without a null check.
     */
    public void setOnListenerLockScreenView(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * The host implements these callbacks; onClose fires only after the view has stopped its loop
     * and unregistered its receiver and observer.
     */
    public interface PlaybackListener {
        void onPlayPause();

        void onClose();

        void onNext();

        void onPrevious();
    }
}
