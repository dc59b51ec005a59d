/*
 * Keeps a music player's foreground notification, a full-screen lock screen overlay and the bass,
 * reverb and equalizer effects in step with the current track. buildNotification must run first:
 * it creates the builder and RemoteViews that refreshContentIntent, togglePlayback and
 * updateNotificationViews later change. playNext and playPrevious move the shared index, play the
 * song, rebuild the content intent, tell the NotificationCallback and can broadcast an update.
 * startCountdown then blocks further moves for a short time. Overlay buttons come back through the
 * PlaybackListener methods, which reuse the same navigation paths as the notification actions.
 */
package com.pelnotra.imusicos11.phone8.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.model.EqualizerState;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.lock.LockScreenOS11View;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Drives the media notification, the lock screen overlay and the audio effects. The current song
 * index lives in the static ServiceMediaOS11OS11.songIndex, which every navigation method
 * reads and writes.
 */
public class MusicNotificationController implements LockScreenOS11View.PlaybackListener {
    /**
     * Replaced as a whole by setPlaylist. After clearPlaylist it is null, so getPlaylist returns
     * null and the navigation methods throw inside their own catch blocks.
     */
    private ArrayList<Song> playlist;
    private PendingIntent contentIntent;
    private NotificationCompat.Builder builder;
    private NotificationCallback listener;
    private Notification notification;
    private Thread countdownThread;
    /**
     * Volatile because caller threads read it while the countdown thread decrements it. A non-zero
     * value means a track change is still blocked.
     */
    private volatile int countdown = 0;
    /**
     * Loop flag for the countdown thread. startCountdown sets it to true, and the thread clears it
     * under the controller's lock when the count reaches zero.
     */
    private boolean running = true;
    private RemoteViews largeView;
    private RemoteViews smallView;
    private LockScreenOS11View lockScreenView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams lockScreenParams;
    /**
     * These static fields are shared by every instance. initAudioEffects creates the effects, and
     * applyAudioEffects and loadEqualizerSettings expect that to have happened first.
     */
    public static EqualizerState equalizerSettings;
    public static Equalizer equalizer;
    public static PresetReverb presetReverb;
    public static BassBoost bassBoost;

    public MusicNotificationController(NotificationCallback listener, WindowManager manager) {
        this.listener = listener;
        this.windowManager = manager;
        playlist = new ArrayList<>();
    }

    @TargetApi(26)
    private synchronized String createChannel(Context context) {
        // From API 26 a notification built with a channel ID needs that channel to exist. Creating
        // it again with the same ID is allowed and does not make a duplicate.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String name = "service is running ";
        // Low importance lets the media notification post without a sound.
        int importance = NotificationManager.IMPORTANCE_LOW;
        String mChannelID = "com.pelnotra.imusicos11.phone8.channel_id";

        NotificationChannel mChannel = new NotificationChannel(mChannelID, name, importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return mChannelID;
    }

    public ArrayList<Song> getPlaylist() {
        return playlist;
    }

    /**
     * With max 0 the index is left as it was, and with max 1 it becomes 0. Otherwise nextInt(max)
     * picks from 0 to max-1, so max 5 gives an index from 0 to 4.
     */
    public void selectRandomIndex(int max) {
        Random random = new Random();
        if (max != 0) {
            if (max == 1) {
                ServiceMediaOS11OS11.songIndex = 0;
            } else {
                int randomIndex = random.nextInt(max);
                ServiceMediaOS11OS11.songIndex = randomIndex;
            }
        }
    }

    /**
     * A value of -1 for either argument means no stored choice: bass falls back to strength 52 and
     * reverb to PRESET_NONE. The cast to short keeps only the low 16 bits of larger values.
     */
    public void applyAudioEffects(int bassValue, int reverbValue) {
        try {
            bassBoost.setEnabled(true);
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
            // The current properties go through their toString form into a new Settings object.
            // Only the strength is changed, and the other fields are kept.
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings(bassBoostSettingTemp.toString());
            if (bassValue == -1) {
                bassBoostSetting.strength = 52;
            } else {
                bassBoostSetting.strength = (short) bassValue;
            }
            bassBoost.setProperties(bassBoostSetting);
            // Sets the player's aux effect send level to the maximum, 1.0.
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);
            if (reverbValue == -1) {
                presetReverb.setPreset(PresetReverb.PRESET_NONE);
            } else {
                presetReverb.setPreset((short) reverbValue);
            }
            presetReverb.setEnabled(true);
            MusicPlayer.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty from skips the broadcast. onPlayPause passes a non-empty action, so overlay taps
     * also notify the receivers.
     */
    public void togglePlayback(String from) {
        try {
            // A pauseState of 0 means playing, so this branch pauses. The icon then shows play,
            // the action now available.
            if (ServiceMediaOS11OS11.pauseState == 0) {
                MusicPlayer.getInstance().pause();
                ServiceMediaOS11OS11.pauseState = 1;
                largeView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_black_os11);
                smallView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_black_os11);
            } else {
                ServiceMediaOS11OS11.pauseState = 0;
                MusicPlayer.getInstance().resume();
                largeView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_os11);
                smallView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_os11);
            }
            // Reposts the same Notification object so the changed play or pause icon in both
            // RemoteViews shows. The value 30 is passed on as the state.
            listener.updateNotification(notification, 30);

            if (!from.equals("")) {
                broadcastUpdate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaylist(ArrayList<Song> playlist) {
        this.playlist = playlist;
    }

    /**
     * Each failure is caught here, yet loadEqualizerSettings still runs. With a null equalizer
     * that call throws and is caught in its own try.
     */
    public void initAudioEffects() {
        try {
            // Create the Equalizer object (an AudioEffect subclass) and
            // attach it to our media player, with a default priority (0).
            equalizer = new Equalizer(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());

            equalizer.setEnabled(true);

            // Bass boost and reverb start disabled, with strength 52 and PRESET_NONE. They stay
            // that way unless loadEqualizerSettings finds saved equalizer JSON and calls
            // applyAudioEffects.
            bassBoost = new BassBoost(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());

            bassBoost.setEnabled(false);
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings(
                    bassBoostSettingTemp.toString());
            bassBoostSetting.strength = 52;
            bassBoost.setProperties(bassBoostSetting);

            presetReverb = new PresetReverb(0, MusicPlayer.getInstance().getMediaPlayer().getAudioSessionId());
            presetReverb.setPreset(PresetReverb.PRESET_NONE);
            presetReverb.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadEqualizerSettings();
    }

    public void playNext(String from) {
        try {
            // While a countdown is running the track stays the same, but startCountdown below
            // still runs and resets the count. Fast repeated taps therefore keep extending the
            // block.
            if (countdown == 0) {
                // With shuffleMode 3 and repeatMode not 1, a random index is drawn first and the
                // code below still advances it by one. A draw of 2 in a five-song list plays index
                // 3, and a draw of 4 wraps to 0. With repeatMode 1 the index just advances.
                if (ServiceMediaOS11OS11.shuffleMode == 3) {
                    if (ServiceMediaOS11OS11.repeatMode == 1) {
                    } else {
                        selectRandomIndex(playlist.size());
                    }
                }
                // Wraps from the last index to the first. In a five-song list, index 4 goes to 0.
                if (ServiceMediaOS11OS11.songIndex == playlist.size() - 1) {
                    ServiceMediaOS11OS11.songIndex = 0;
                } else {
                    ServiceMediaOS11OS11.songIndex++;
                }

                playCurrent();

                // Playback restarts, so pauseState is set back to 0, the playing value.
                ServiceMediaOS11OS11.pauseState = 0;
                refreshContentIntent();
                listener.onTrackChanged();

                if (!from.equals("")) {
                    broadcastUpdate();
                }
            }

            // Runs whether or not the track changed. This either starts the block or pushes it
            // back to the full count.
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLockScreen() {
        try {
            // A null window token means the view is not attached to a window. In that case a fresh
            // overlay is built, so the same view is never added twice.
            if (lockScreenView == null || lockScreenView.getWindowToken() == null) {
                lockScreenView = new LockScreenOS11View(AppController.getAppContext());
                // Registers this controller so the overlay's buttons call onNext, onPlayPause,
                // onPrevious and onClose.
                lockScreenView.setOnListenerLockScreenView(this);
                lockScreenParams = new WindowManager.LayoutParams();
                lockScreenParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                lockScreenParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                lockScreenParams.gravity = Gravity.CENTER;
                // These flags let the overlay cover the whole screen and show over the keyguard.
                // FLAG_NOT_TOUCH_MODAL passes touches outside the view to the windows behind it.
                lockScreenParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

                lockScreenParams.flags =
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

                lockScreenParams.format = PixelFormat.TRANSPARENT;
                lockScreenView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                windowManager.addView(lockScreenView, lockScreenParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPrevious(String from) {
        try {
            if (countdown == 0) {
                // Wraps from the first index to the last. In a five-song list, index 0 goes to 4.
                if (ServiceMediaOS11OS11.songIndex == 0) {
                    ServiceMediaOS11OS11.songIndex = playlist.size() - 1;
                } else {
                    ServiceMediaOS11OS11.songIndex--;
                }

                playCurrent();

                ServiceMediaOS11OS11.pauseState = 0;
                refreshContentIntent();
                listener.onTrackChanged();

                if (!from.equals("")) {
                    broadcastUpdate();
                }
            }
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same rules as selectRandomIndex, with the playlist size as the bound. An empty list
     * leaves the index unchanged.
     */
    public void shuffle() {
        Random random = new Random();
        if (playlist.size() != 0) {
            if (playlist.size() == 1) {
                ServiceMediaOS11OS11.songIndex = 0;
            } else {
                int randomIndex = random.nextInt(playlist.size());
                ServiceMediaOS11OS11.songIndex = randomIndex;
            }
        }
    }

    public void playCurrent() {
        // The playlist must hold an entry at songIndex. An empty list throws here and the
        // caller's catch handles it.
        Song song = playlist.get(ServiceMediaOS11OS11.songIndex);
        // When getState returns -1 the song is played directly. For any other state the player is
        // stopped before the new song is played.
        if (MusicPlayer.getInstance().getState() == -1) {
            MusicPlayer.getInstance().play(song);
        } else {
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().play(song);
        }
    }

    @Override
    public void onClose() {
        try {
            // removeView throws if the view was never added or was already removed. That exception
            // is caught here.
            windowManager.removeView(lockScreenView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext() {
        // Passes the same action string as the notification's next button. It is non-empty, so a
        // broadcast follows the track change.
        playNext("com.pelnotra.imusicos11.phone8.next_notification");
    }

    @Override
    public void onPlayPause() {
        togglePlayback("ACTION_UPDATE_FROM_NOTIFICATION");
    }

    @Override
    public void onPrevious() {
        playPrevious("com.pelnotra.imusicos11.phone8.prev_notification");
    }

    public void loadEqualizerSettings() {
        // Both values default to -1, which applyAudioEffects reads as "use the default".
        int valueBass = PlaylistStore.getInstance(AppController.getAppContext()).preferences.getInt("KEY_BASS", -1);
        int value3D = PlaylistStore.getInstance(AppController.getAppContext()).preferences.getInt("KEY_3D", -1);
        SharedPreferences sharedPref = AppController.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
        String json = sharedPref.getString("key_equalizer", "");
        try {
            // When no equalizer JSON is saved, nothing is applied, and the bass and reverb set up
            // in initAudioEffects stay disabled.
            if (!json.equals("")) {
                Type type = new TypeToken<EqualizerState>() {
                }.getType();
                Gson gson = new Gson();
                equalizerSettings = gson.fromJson(json, type);

                // A saved state that is not enabled applies its stored preset. An enabled state
                // sets bands 0 to 4 from band1 to band5.
                if (!equalizerSettings.isEnabled()) {
                    equalizer.usePreset((short) equalizerSettings.getPreset());
                } else {
                    equalizer.setBandLevel((short) 0, equalizerSettings.getBand1());
                    equalizer.setBandLevel((short) 1, equalizerSettings.getBand2());
                    equalizer.setBandLevel((short) 2, equalizerSettings.getBand3());
                    equalizer.setBandLevel((short) 3, equalizerSettings.getBand4());
                    equalizer.setBandLevel((short) 4, equalizerSettings.getBand5());
                }
                applyAudioEffects(valueBass, value3D);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshContentIntent() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt("KEY_FROM_SERVICE", 1);
        intent.putExtras(b);
        intent.setClass(AppController.getAppContext(), MainOS11Activity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainOS11Activity to the front instead of
        // stacking a new one. NEW_TASK is needed because the start comes from the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its
        // extras. builder must already exist, so buildNotification has to run before this.
        contentIntent = PendingIntent.getActivity(AppController.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
    }

    public void updateNotificationViews() {
        // This lookup sits outside the try, so an empty list or an index out of range throws to
        // the caller.
        Song song = playlist.get(ServiceMediaOS11OS11.songIndex);
        try {
            largeView.setTextViewText(R.id.txt_name_no, song.getTitle());
            largeView.setTextViewText(R.id.txt_artist_no, song.getArtist());
            smallView.setTextViewText(R.id.txt_name_no, song.getTitle());
            smallView.setTextViewText(R.id.txt_artist_no, song.getArtist());
            // The pause icon is set every time, matching the playing state that navigation leaves
            // behind.
            largeView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_os11);
            smallView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_os11);
            // Glide loads the cover art asynchronously. The update at the end of this method posts
            // the new title and artist at once, and the cover arrives in a later update.
            Glide.with(AppController.getAppContext()).load(song.getAlbumArtPath()).asBitmap().error(R.drawable.ic_error_song_os11).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    largeView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_os11);
                    smallView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_os11);
                    listener.updateNotification(notification, 30);
                    // Returning true marks the failure as handled, so Glide does not send the
                    // error drawable to the target. The listener sets the error image on both
                    // views and reposts.
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache,
                                 boolean isFirstResource) {
                    // Returning false lets the bitmap go on to the SimpleTarget below, which puts
                    // it into both views.
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    largeView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    smallView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    listener.updateNotification(notification, 30);
                }
            });
            listener.updateNotification(notification, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void broadcastUpdate() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The bundle is empty, so receivers only get the action.
        intent.setAction("ACTION_UPDATE_FROM_NOTIFICATION");
        intent.putExtras(bundle);
        AppController.getAppContext().sendBroadcast(intent);
    }

    // Blocks further track changes until the countdown (about 500 ms) runs out.
    public synchronized void startCountdown() {
        // A zero count starts a new thread that counts 50 steps of a 10 ms sleep each. A later
        // call during that time sets the count back to 50. A tap at 200 ms then delays the next
        // allowed change to about 700 ms.
        if (countdown == 0) {
            countdown = 50;
            running = true;
            countdownThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        if (countdown != 0) {
                            countdown--;
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Ends under the same lock as startCountdown, so a reset to 50 comes
                            // either before this check or after a new thread is started.
                            synchronized (MusicNotificationController.this) {
                                if (countdown == 0) {
                                    running = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            countdownThread.start();
        } else {
            // A non-zero count here means a thread is already counting down, and resetting it
            // extends the block without starting a second thread.
            if (countdownThread != null) {
                countdown = 50;
            }
        }
    }

    public void buildNotification() {
        largeView = new RemoteViews(AppController.getAppContext().getPackageName(),
                R.layout.custom_notification_large_os11);
        smallView = new RemoteViews(AppController.getAppContext().getPackageName(),
                R.layout.custom_notification_small_os11);
        // Channel builders exist only from API 26. Older versions use the constructor without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = createChannel(AppController.getAppContext());
            builder = new NotificationCompat.Builder(AppController.getAppContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(AppController.getAppContext());
        }
        // This call needs builder, so it comes after the builder is created.
        refreshContentIntent();

        Intent prevIntent = new Intent();
        prevIntent.setClass(AppController.getAppContext(), ServiceMediaOS11OS11.class);
        prevIntent.setAction("com.pelnotra.imusicos11.phone8.prev_notification");
        // All four PendingIntents use request code 0 and target the same service, but each has a
        // different action, so the system keeps them as separate intents.
        PendingIntent prevPending = PendingIntent.getService(AppController.getAppContext(), 0, prevIntent, 0);

        Intent playIntent = new Intent();
        playIntent.setClass(AppController.getAppContext(), ServiceMediaOS11OS11.class);
        playIntent.setAction("com.pelnotra.imusicos11.phone8.play_notification");
        PendingIntent playPending = PendingIntent.getService(AppController.getAppContext(), 0, playIntent, 0);

        Intent nextIntent = new Intent();
        nextIntent.setClass(AppController.getAppContext(), ServiceMediaOS11OS11.class);
        nextIntent.setAction("com.pelnotra.imusicos11.phone8.next_notification");
        PendingIntent nextPending = PendingIntent.getService(AppController.getAppContext(), 0, nextIntent, 0);

        Intent closeIntent = new Intent();
        closeIntent.setClass(AppController.getAppContext(), ServiceMediaOS11OS11.class);
        closeIntent.setAction("com.pelnotra.imusicos11.phone8.stopforeground");
        PendingIntent closePending = PendingIntent.getService(AppController.getAppContext(), 0, closeIntent, 0);

        largeView.setOnClickPendingIntent(R.id.btn_image_prev, prevPending);
        largeView.setOnClickPendingIntent(R.id.btn_image_play, playPending);
        largeView.setOnClickPendingIntent(R.id.btn_image_next, nextPending);
        largeView.setOnClickPendingIntent(R.id.img_close, closePending);

        smallView.setOnClickPendingIntent(R.id.btn_image_prev, prevPending);
        smallView.setOnClickPendingIntent(R.id.btn_image_play, playPending);
        smallView.setOnClickPendingIntent(R.id.btn_image_next, nextPending);
        smallView.setOnClickPendingIntent(R.id.img_close, closePending);

        builder.setSmallIcon(R.drawable.icon_min_os11);
        builder.setCustomContentView(smallView);
        builder.setCustomBigContentView(largeView);
        builder.setContentIntent(contentIntent);
        notification = builder.build();
        // Swiping the notification away sends the same stopforeground action as the close button.
        notification.deleteIntent = closePending;
        // Fills in the title, artist and art, so the playlist must hold an entry at the current
        // index.
        updateNotificationViews();
    }

    /**
     * getPlaylist returns null afterwards until setPlaylist is called again.
     */
    public void clearPlaylist() {
        playlist = null;
    }
}
