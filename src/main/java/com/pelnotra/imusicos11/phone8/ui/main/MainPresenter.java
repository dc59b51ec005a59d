/*
 * Carries out MainOS11Activity's requests and answers through the MainView interface: it opens
 * album and artist details, loads the theme, checks and requests three runtime permissions, seeds
 * a default equalizer setting and starts songs. Song starts are debounced: playSong acts only
 * while the ticks counter is 0, and each call refills the counter, which a background thread
 * counts down in 10 ms sleeps. Playback state is shared through static fields of
 * ServiceMediaOS11OS11, which playSong reads and writes before calling back onPlaySong.
 */
package com.pelnotra.imusicos11.phone8.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import io.reactivex.SingleObserver;

import com.google.gson.Gson;
import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;
import com.pelnotra.imusicos11.phone8.model.Album;
import com.pelnotra.imusicos11.phone8.model.Artist;
import com.pelnotra.imusicos11.phone8.model.EqualizerState;
import com.pelnotra.imusicos11.phone8.model.RecentlyEntry;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.model.Theme;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MainPresenter extends BasePresenter<MainView> {

    /**
     * Remaining countdown steps, where 0 means no song request is being held off; volatile so
     * playSong on the calling thread sees the counter thread's decrements.
     */
    private volatile int ticks = 0;
    private Thread counterThread;
    /**
     * Keeps the counter thread looping; only that thread sets it back to false, when ticks reaches
     * 0.
     */
    private boolean running = true;

    MainPresenter(MediaLibrary dataSource) {
        super(dataSource);
    }

    public void requestPermissions(Activity activity, String[] permission, int code) {
        ActivityCompat.requestPermissions(activity, permission, code);
    }

    private boolean hasStoragePermissions(Context context) {
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // && binds tighter than ||, so this is true when all three permissions are granted or when
        // the device runs below API 23, where these permissions are granted at install time.
        return readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && recordPermission == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private String currentTimestamp() {
        // Produces slash-separated fields from year down to seconds in the default time zone, used
        // to stamp each recently played entry.
        return new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss").format(new Date());
    }

    // Debounce window of about 50 x 10 ms; a new call while running restarts it
    private synchronized void startTimer() {
        // Only an idle timer, with ticks at 0, starts a thread; a first call sets ticks to 50, and
        // the thread needs about 50 sleeps of 10 ms before it stops.
        if (ticks == 0) {
            ticks = 50;
            running = true;
            counterThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        if (ticks != 0) {
                            ticks -= 1;
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When ticks reaches 0 the thread stops, and the next startTimer call
                            // starts a new one. It ends under startTimer's lock, so a refill comes
                            // either before this check or after a new thread is started.
                            synchronized (MainPresenter.this) {
                                if (ticks == 0) {
                                    running = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            counterThread.start();
        } else {
            if (counterThread != null) {
                ticks = 50;
            }
        }
    }

    public void loadConfig(Context context) {
        dataManager.getTheme(context)
                .subscribe(new SingleObserver<Theme>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Theme theme) {
                        getView().onConfigLoaded(theme);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    void openAlbum(Album album, int action) {
        // When action is 1, the view first saves the pending search text as a recent item.
        if (action == 1) {
            getView().onSearchSubmitted();
        }

        Bundle data = new Bundle();
        // KEY_POSITION_DETAIL tells the detail screen whether the bundle carries an album or, in
        // openArtist, an artist.
        data.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM_SONG");
        data.putSerializable("KEY_DETAIL_ALBUM", album);
        getView().showDetail(data);
    }

    void openArtist(Artist artist, int action) {
        if (action == 1) {
            getView().onSearchSubmitted();
        }

        Bundle data = new Bundle();
        data.putString("KEY_POSITION_DETAIL", "TYPE_ARTIST_SONG");
        data.putSerializable("KEY_DETAIL_ARTIST", artist);
        getView().showDetail(data);
    }

    void playSong(Song song, int position, String action, int song_mode, ArrayList<Song> arrSong) {
        // Ignore repeated requests while the debounce timer is running
        if (ticks == 0) {
            boolean changedList;
            // The list is replaced when playbackState is 2, or when the action differs from the
            // stored one and is not TYPE_NOT_CHANGE_SONG. For example, with lastAction A, action B
            // gives true and stores B; a later tap with B gives false, and the service keeps its
            // list.
            if (ServiceMediaOS11OS11.playbackState == 2 ||
                    (!ServiceMediaOS11OS11.lastAction.equals(action) && !action.equals("TYPE_NOT_CHANGE_SONG"))) {
                ServiceMediaOS11OS11.lastAction = action;
                changedList = true;
            } else {
                changedList = false;
            }
            if (song_mode == 1) {
                getView().onSearchSubmitted();
            }
            // songIndex is set before onPlaySong so the service starts from the tapped position.
            ServiceMediaOS11OS11.songIndex = position;
            ServiceMediaOS11OS11.pauseState = 0;
            RecentlyEntry entry = new RecentlyEntry(currentTimestamp(), song);
            // Each accepted tap is logged with its time stamp before playback starts.
            RecentlyPlayedStore.getInstance().addEntry(entry);
            getView().onPlaySong(changedList, song, arrSong);
        }
        // Runs for ignored calls too, and that is what extends the window.
        startTimer();
    }

    public boolean checkPermissions(Activity activity) {
        boolean result = true;
        // A false result tells the caller not to go on yet; the answer arrives in the activity's
        // onRequestPermissionsResult under code 123.
        if (!hasStoragePermissions(activity)) {
            result = false;
            requestPermissions(activity, getRequiredPermissions(), 123);
        }
        return result;
    }

    public void showPermissionRationale(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setMessage(activity.getResources().getString(R.string.no_request_permissions))
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                    // The OK button asks again, so a user who denied is asked until they grant.
                    requestPermissions(activity, getRequiredPermissions(), 123);
                    dialog.dismiss();
                }).create().show();
    }

    public String[] getRequiredPermissions() {
        // Must list the same three permissions that hasStoragePermissions checks, or a grant could
        // leave that check failing.
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
    }

    public void ensureEqualizerSettings() {

        Context context = AppController.getAppContext();
        SharedPreferences config = context.getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);

        // A missing or empty value gets the default written, and an existing setting is left as
        // is; apply saves to disk in the background.
        if (config.getString("key_equalizer", "").equals("")) {
            EqualizerState equalizerState = new EqualizerState(false, 0);
            String json = new Gson().toJson(equalizerState);
            config.edit().putString("key_equalizer", json).apply();
        }
    }
}
