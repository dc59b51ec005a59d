/*
 * Runs music playback as an Android Service that is both started by intents and bound through
 * MusicBinder, passing the actual work to a MusicNotificationController. onStartCommand routes
 * screen-off, play, next, previous and stop-foreground intents, and any intent carrying a song
 * starts playback. Phone-call and headset events toggle playback through the same action path that
 * the notification uses. Public static fields hold playback, pause, repeat, shuffle and index
 * state shared with other classes. onCreate must run before any command. startPlayback registers
 * receivers and the call listener once per session, and stopPlayback undoes that registration and
 * stops the service.
 */
package com.pelnotra.imusicos11.phone8.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.pelnotra.imusicos11.phone8.MusicPlayer;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

import java.util.ArrayList;

public class ServiceMediaOS11OS11 extends Service implements AudioManager.OnAudioFocusChangeListener,
        MusicPlayer.CompletionListener, NotificationCallback {

    /**
     * Broadcast by stopPlayback so other components learn the service has stopped.
     */
    private static final String FORE_ACTION = "com.pelnotra.imusicos11.phone8.fore_service";
    public static int repeatMode = 0;
    public static int shuffleMode = 0;
    /**
     * updateRepeatMode decrements this when repeat mode is 1.
     */
    public static int songIndex = 0;
    /**
     * Set to 1 by startPlayback and to 2 by the stop-foreground intent; the notification play,
     * next and previous commands act only at 1.
     */
    public static int playbackState = 0;
    /**
     * Only read in this class; the call, headset and notification code treat 1 as paused and 0 as
     * playing.
     */
    public static int pauseState = 0;
    public static String lastAction = "";
    AudioManager audioManager;
    private MusicNotificationController playbackEngine;
    private TelephonyManager telephonyManager;
    private NotificationManagerCompat notificationManager;
    /**
     * Last notification mode applied: 1 means foreground, 2 means background with the notification
     * still posted.
     */
    private int foregroundState = 0;
    /**
     * ACTION_HEADSET_PLUG is sticky, so registering the receiver delivers the current plug state
     * at once. These flags keep that first event from toggling playback, and the stop intent
     * resets them.
     */
    private boolean headsetDisconnected = false;
    private boolean headsetConnected = false;
    /**
     * -1 means receivers, the call listener and the notification are not yet set up; startPlayback
     * sets it to 1 and the stop intent resets it to -1.
     */
    private int systemState = -1;
    /**
     * 0 marks that the ringing branch paused playback, so only that call resumes it when the call
     * ends.
     */
    private int callPausedState = -1;
    // Toggles playback when a call rings and toggles it back once the call has ended
    private PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Acts only while playing and not paused, so a call that arrives during a user
                    // pause does not resume playback afterwards.
                    if (playbackState == 1 && pauseState == 0) {
                        callPausedState = 0;
                        dispatchUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Toggles back only if the ringing branch ran and pauseState is now 1.
                    if (playbackState == 1 && pauseState == 1 && callPausedState == 0) {
                        callPausedState = -1;
                        dispatchUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                    }
                    break;
            }

            super.onCallStateChanged(state, incomingNumber);
        }


    };

    /**
     * Forwards screen-off to this service through startService, so onStartCommand checks the
     * lock-screen preference.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {


                Intent it = new Intent();
                it.setClass(context, ServiceMediaOS11OS11.class);
                it.setAction(Intent.ACTION_SCREEN_OFF);
                startService(it);

            }

        }
    };

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {

                // 0 is unplugged and 1 is plugged; a missing extra gives -1 and falls through to
                // default.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0: {

                        // Both headset preferences default to true when unset.
                        boolean disconnect = PlaylistStore.getInstance(ServiceMediaOS11OS11.this).getPreferences().getBoolean("KEY_VALUE_DISCONNECT", true);
                        if (headsetDisconnected && playbackState == 1 && pauseState == 0 && disconnect)
                            dispatchUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");

                        headsetDisconnected = true;
                        break;
                    }
                    case 1: {
                        boolean connect = PlaylistStore.getInstance(ServiceMediaOS11OS11.this).getPreferences().getBoolean("KEY_VALUE_CONNECT", true);
                        if (playbackState == 1 && pauseState == 1 && headsetConnected && connect)
                            dispatchUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                        // A plug event sets both flags, so a later unplug can pause and a later
                        // plug can resume.
                        headsetDisconnected = true;
                        headsetConnected = true;
                        break;
                    }
                    default:
                        break;
                }

            }

        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new MusicBinder whose getService gives the caller this running
        // instance.
        return new MusicBinder();
    }

    public class MusicBinder extends Binder {

        public ServiceMediaOS11OS11 getService() {
            return ServiceMediaOS11OS11.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        notificationManager = NotificationManagerCompat.from(this);
        // The engine is created before the prepared listener is registered, because that listener
        // calls into it.
        playbackEngine = new MusicNotificationController(this,
                (WindowManager) getSystemService(Context.WINDOW_SERVICE));

        MusicPlayer.getInstance().setCompletionListener(this);

        MusicPlayer.getInstance().setPreparedListener(new MusicPlayer.PreparedListener() {
            @Override
            public void onPrepared() {
                // Releases the equalizer left in the shared static field before initAudioEffects
                // runs for the newly prepared track.
                if (MusicNotificationController.equalizer!=null){
                    MusicNotificationController.equalizer.release();
                }

                playbackEngine.initAudioEffects();
            }
        });

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // When unset, shuffle defaults to 4 and repeat defaults to 0.
        shuffleMode = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_SHUFFLE", 4);
        repeatMode = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_REPEAT", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent does nothing and still returns START_NOT_STICKY.
        if (intent != null) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (PlaylistStore.getInstance(this).getPreferences().getBoolean("KEY_VALUE_LOCK_SCREEN", true)) {
                    playbackEngine.showLockScreen();
                }
            } else if ("com.pelnotra.imusicos11.phone8.play_notification".equals(intent.getAction())) {
                if (playbackState == 1) {
                    dispatchUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                }

            } else if ("com.pelnotra.imusicos11.phone8.stopforeground".equals(intent.getAction())) {
                // Closes the engine's UI, then sets state 2 so later notification commands are
                // ignored, and resets the flags and systemState so the next startPlayback
                // registers everything again.
                playbackEngine.onClose();
                playbackState = 2;
                headsetDisconnected = false;
                headsetConnected = false;
                systemState = -1;
                stopPlayback();
            } else if ("com.pelnotra.imusicos11.phone8.next_notification".equals(intent.getAction())) {

                if (playbackState == 1) {
                    dispatchNextAction("com.pelnotra.imusicos11.phone8.next_notification");
                }

            }  else if ("com.pelnotra.imusicos11.phone8.prev_notification".equals(intent.getAction())) {

                if (playbackState == 1) {
                    dispatchPrevAction("com.pelnotra.imusicos11.phone8.prev_notification");
                }

            }
            else {
                try {
                    if (intent.getExtras() != null) {
                        // Only the presence of the song is checked, and startPlayback plays the
                        // engine's current track. A failed cast or read is caught and printed.
                        Song song = (Song) intent.getExtras().getSerializable("KEY_CURRENT_SONG");
                        if (song != null) {
                            startPlayback();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // START_NOT_STICKY asks the system not to recreate the service after it is killed unless
        // it has pending start intents.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // Plays the current song; receivers, the call listener and the notification are set up only on the first start
    public void startPlayback() {

        try {
            // playbackState is set before playCurrent, so listeners that fire during playback
            // already see 1.
            playbackState = 1;
            playbackEngine.playCurrent();

            // The systemState guard keeps repeated starts from registering the receivers and call
            // listener twice.
            if (systemState == -1) {
                registerScreenOffReceiver(true);
                registerHeadsetReceiver(true);

                if (telephonyManager != null) {
                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                playbackEngine.buildNotification();
                systemState = 1;
            }

            // These run on every start, so the notification always reflects the current track.
            playbackEngine.updateNotificationViews();
            playbackEngine.refreshContentIntent();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * All three dispatch methods pass the action string to the matching engine method unchanged.
     */
    public void dispatchUpdateAction(String action) {
        playbackEngine.togglePlayback(action);
    }

    public void dispatchNextAction(String action) {
        playbackEngine.playNext(action);

    }

    public void dispatchPrevAction(String action) {

        playbackEngine.playPrevious(action);

    }

    public void stopPlayback() {
        // Teardown order: clear the playlist, drop the receivers and call listener, announce the
        // stop, stop the player, remove the notification, then stop the service.
        playbackEngine.clearPlaylist();
        registerScreenOffReceiver(false);
        registerHeadsetReceiver(false);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        Intent intent = new Intent();
        intent.setAction(FORE_ACTION);
        sendBroadcast(intent);
        MusicPlayer.getInstance().stop();
        removeNotification();
        stopSelf();
    }

    /*
    HERE THIS CODE HANDLED BROADCAST RECEIVERS
     */

    // initializing the Broadcasts
    private void registerScreenOffReceiver(boolean subscribe) {
        if (subscribe) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        } else {
            if (screenOffReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, such as a stop before any start, so it is caught and printed.
                try {
                    unregisterReceiver(screenOffReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerHeadsetReceiver(boolean subscribe) {
        if (subscribe) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);
        } else {
            if (headsetReceiver != null)
                try {
                    unregisterReceiver(headsetReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /*
    HERE THIS CODE MANAGE THE NOTIFICATIONS
     */
    private void updateNotification(Notification notification) {

        // pauseState 1 selects mode 2, where foreground status is dropped but the notification
        // stays posted under the same id.
        int mode = ((pauseState == 1) ? 2 : 1);

        if (foregroundState != mode) {
            if (foregroundState == 1) {
            }

        }

        // hashCode gives one id per instance, shared by startForeground, notify and cancel, so
        // each call replaces or removes the same notification.
        int id = hashCode();
        if (mode == 1) {
            startForeground(id, notification);

        } else {
            // Passing false keeps the notification visible after foreground status is dropped.
            stopForeground(false);
            notificationManager.notify(id, notification);
        }

        foregroundState = mode;
    }

    private void removeNotification() {
        // stopForeground(true) removes the foreground notification, and cancel also clears one
        // posted through notify in mode 2.
        stopForeground(true);


        notificationManager.cancel(hashCode());
    }

    @Override
    public void onTrackChanged() {
        // Refreshes the notification when the player reports a new track.
        playbackEngine.updateNotificationViews();

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onCompleted() {
        // Repeat and shuffle are applied before the next action, so the adjusted index or order is
        // in place when the engine advances.
        updateRepeatMode();
        dispatchNextAction("com.pelnotra.imusicos11.phone8.next_notification");
    }

    public void updateRepeatMode() {
        // Preferences are read again on each completion, so changes made after onCreate take
        // effect. For example, with repeat 1, songIndex goes from 5 to 4 before the next action
        // runs.
        int shuffleSetting = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_SHUFFLE", 4);
        // An unset repeat value defaults to 4 here but to 0 in onCreate. Repeat 1 counts
        // songIndex down; otherwise shuffle 3 reshuffles before the next track.
        int repeatSetting = PlaylistStore.getInstance(this).getPreferences().getInt("KEY_REPEAT", 4);
        if (repeatSetting == 1) {
            songIndex--;
        } else {
            if (shuffleSetting == 3) {
                playbackEngine.shuffle();
            }

        }
    }

    @Override
    public void updateNotification(Notification notification, int state) {
        // The notification mode comes from pauseState, not from the state argument.
        updateNotification(notification);
    }

    public void setPlaylist(ArrayList<Song> playlist) {
        // The playlist is owned by the engine, and this getter and setter only delegate to it.
        playbackEngine.setPlaylist(playlist);
    }

    public ArrayList<Song> getPlaylist() {
        return playbackEngine.getPlaylist();
    }
}
