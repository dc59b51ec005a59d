package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelnotra.imusicos11.phone8.lastfmapi.LastFmClient;
import com.pelnotra.imusicos11.phone8.service.lock.LockScreenOS11View;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example (README): plays the host's part, launches the app, walks its screens as a
 * user would and writes target/screens/*.png with each screen's visible texts on standard output.
 * Music from -Dmusic.dir (default: the sample music, copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperShadow.class)
public class StartExample {

    private MainOS11Activity activity;

    private void show(String name) throws Exception {
        AppHost.idle(300);
        AppHost.screenshot(activity, name);
        System.out.println("== " + name + ": " + AppHost.texts(activity));
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle(300);
    }

    @Test
    public void start() throws Exception {
        AppHost.serve(AppHost.copyMusic(System.getProperty("music.dir")));
        AppHost.grantPermissions();
        activity = Robolectric.buildActivity(MainOS11Activity.class).setup().get();
        show("01-library");
        browse();
        playlists();
        search();
        playback();
        nowPlaying();
        songOptions();
        equalizer();
        lockScreen();
        settingsAndThemes();
        backAndExit();
    }

    /** Library rows, Songs / Albums / Artists / Folders and their detail screens. */
    private void browse() throws Exception {
        see("Songs");
        AppHost.tap(activity, "Songs");
        see("7 Seas");
        show("02-songs");
        tapTop(R.id.txt_sort);
        AppHost.screenshot(activity, ShadowDialog.getLatestDialog(), "03-sort-dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_artist).performClick();
        show("04-songs-by-artist");
        tapTop(R.id.txt_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
        AppHost.idle(300);
        AppHost.tap(activity, "Paper Moon");
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Albums");
        see("Open Road");
        show("05-albums");
        AppHost.tap(activity, "Harbor Lights");
        see("Lighthouse");
        show("06-album-detail");
        AppHost.tap(activity, "7 Seas");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Artists");
        see("Nora Quill");
        show("07-artists");
        AppHost.tap(activity, "Dusty Lane");
        see("Morning Drive");
        show("08-artist-detail");
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        AppHost.tap(activity, "Folders");
        see("road");
        show("09-folders");
        AppHost.tap(activity, "road");
        show("10-folder-detail");
        tapTop(R.id.linear_play);
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        tapTop(R.id.linear_back_library);
        tapTop(R.id.linear_back_library);
        // The Library lists recently played songs when it is made again: leave the tab and come back.
        activity.findViewById(R.id.tab_search).performClick();
        AppHost.idle(300);
        activity.findViewById(R.id.tab_library).performClick();
        see("Recently Added");
        AppHost.idle(1000); // the art
        show("11-library-recent");
    }

    /** Waits until the screen shows the text (lists load in the background). */
    private void see(String text) {
        AppHost.until(() -> AppHost.texts(activity).contains(text));
    }

    /** Taps the view with this id on the screen pushed last. */
    private void tapTop(int id) {
        activity.getSupportFragmentManager().findFragmentById(R.id.view_list).getView().findViewById(id).performClick();
        AppHost.idle(300);
    }

    /** Playlists: list, new playlist, detail, edit. */
    private void playlists() throws Exception {
    }

    /** Search and recent searches. */
    private void search() throws Exception {
        tab(R.id.tab_search);
        show("20-search");
        EditText field = activity.findViewById(R.id.edt_search);
        activity.findViewById(R.id.relative_search).performClick();
        AppHost.idle(300);
        field.setText("M");
        AppHost.until(() -> AppHost.texts(activity).contains("Morning Drive"));
        // Morning Drive (Dusty Lane, no art): the Last.fm image; Marina Vale, unknown there: the
        // placeholder.
        show("21-search-m");
        AppHost.tap(activity, "Morning Drive");
        System.out.println("playing: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        activity.findViewById(R.id.img_close).performClick();
        show("22-search-cleared");
        field.setText("D");
        AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
        show("23-search-d");
        AppHost.tap(activity, "Dusty Lane");
        show("24-search-artist-detail");
        activity.onBackPressed();
        field.setText("O");
        AppHost.until(() -> AppHost.texts(activity).contains("Open Road"));
        AppHost.tap(activity, "Open Road");
        show("25-search-album-detail");
        activity.onBackPressed();
        AppHost.tap(activity, "Cancel");
        show("26-search-recent");
        AppHost.tap(activity, "M");
        AppHost.until(() -> AppHost.texts(activity).contains("Morning Drive"));
        show("27-search-rerun");
        // The Last.fm server down: an artist without art shows the placeholder.
        AppHost.lastFm.stop();
        field.setText("Du");
        AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
        show("28-search-lastfm-down");
        LastFmClient.setBaseUrl(AppHost.lastFm.start());
        AppHost.tap(activity, "Cancel");
        AppHost.tap(activity, "Clear");
        show("29-search-recent-cleared");
        tab(R.id.tab_library);
    }

    /** A tapped song plays; mini player, notification, next at a track's end. */
    private void playback() throws Exception {
        AppHost.tap(activity, "Songs");
        AppHost.tap(activity, "Lighthouse");
        AppHost.until(() -> MusicPlayer.getInstance().getState() == 0);
        activity.onBackPressed();
        show("40-mini-player");
        Application app = RuntimeEnvironment.getApplication();
        View notification = shadowOf(AppHost.service.get()).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
        notification.measure(View.MeasureSpec.makeMeasureSpec(activity.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        notification.layout(0, 0, notification.getMeasuredWidth(), notification.getMeasuredHeight());
        AppHost.screenshot(notification, "41-notification");
        System.out.println("== 41-notification: " + AppHost.texts(notification));
        notification.findViewById(R.id.btn_image_next).performClick();
        AppHost.idle(700);
        System.out.println("notification next: " + MusicPlayer.getInstance().getCurrentTrack().getTitle());
        // A minute passes: the song ends and the next one plays.
        PlaybackTest.guardPasses();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        show("42-next-at-track-end");
        // Headset button: one press pauses, two skip to the next song (playing), three go back.
        for (int presses = 1; presses <= 3; presses++) {
            PlaybackTest.guardPasses();
            for (int i = 0; i < presses; i++) {
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // The presses are counted 500 ms after the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.idle(700);
            System.out.println("headset " + presses + " press(es): " + MusicPlayer.getInstance().getCurrentTrack().getTitle()
                    + (MusicPlayer.getInstance().getState() == 0 ? ", playing" : ", paused"));
        }
        // The Library shows the plays under "Recently Added" when it loads again.
        AppHost.tap(activity, "Settings");
        AppHost.tap(activity, "Library");
        show("43-home-playing");
    }

    /** The now playing screen, its queue, lyrics and the sleep timer. */
    private void nowPlaying() throws Exception {
    }

    /** Long press on a song: share, play next / later, add to playlist, delete. */
    private void songOptions() throws Exception {
    }

    /** The equalizer tab with a song playing. */
    private void equalizer() throws Exception {
    }

    /** The lock screen overlay over a playing song. */
    private void lockScreen() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle(1200);
        View overlay = AppHost.windows().stream().filter(v -> v instanceof LockScreenOS11View).findFirst().get();
        AppHost.screenshot(overlay, "80-lock-screen");
        System.out.println("== 80-lock-screen: " + AppHost.texts(overlay));
        PlaybackTest.guardPasses();
        overlay.findViewById(R.id.im_next).performClick();
        AppHost.idle(700);
        AppHost.screenshot(overlay, "81-lock-screen-next");
        System.out.println("== 81-lock-screen-next: " + AppHost.texts(overlay));
        AppHost.swipe(overlay, 1000, 200);
        System.out.println("swiped up, lock screen shown: " + AppHost.windows().contains(overlay));
        show("82-after-lock-screen");
    }

    /** Settings, themes, and the home screen in the Black theme. */
    private void settingsAndThemes() throws Exception {
        tab(R.id.tab_settings);
        show("40-settings");
        AppHost.tap(activity, "Pause when headset unplugged");
        show("41-settings-pause-off");
        AppHost.tap(activity, "Pause when headset unplugged");
        // Lock screen on without the overlay permission: the dialog; Yes opens the overlay
        // settings, where the user allows it and comes back.
        AppHost.tap(activity, "Lock screen");
        Dialog permission = ShadowDialog.getLatestDialog();
        showDialog(permission, "42-settings-permission");
        ((AlertDialog) permission).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("opened: " + overlay.intent.getAction() + " " + overlay.intent.getData());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        show("43-settings-lock-on");
        AppHost.tap(activity, "Privacy policy");
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        AppHost.tap(activity, "Rate us");
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        // A device with a browser and no store app: the store's web page.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);
        AppHost.tap(activity, "Rate us");
        shadowOf(activity.getApplication()).checkActivities(false);
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getData());
        AppHost.tap(activity, "Feedback");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("opened: " + chooser.getAction() + " " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        AppHost.tap(activity, "Select theme");
        show("44-themes");
        AppHost.tap(activity, "Black");
        Dialog reload = ShadowDialog.getLatestDialog();
        showDialog(reload, "45-theme-reload");
        reload.findViewById(R.id.relative_delete).performClick();
        AppHost.idle(300);
        // The system destroys the finished activity and starts the one it asked for.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        activity = Robolectric.buildActivity(MainOS11Activity.class, restart).setup().get();
        show("46-home-black");
    }

    /** Writes the screen with the dialog over it, dimmed, as the device shows it. */
    private void showDialog(Dialog dialog, String name) throws Exception {
        AppHost.idle(300);
        View screen = activity.getWindow().getDecorView();
        View window = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(0x99000000);
        boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
        canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                bottom ? screen.getHeight() - window.getHeight() : (screen.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + ": " + AppHost.texts(window));
    }

    /** Back at the root shows the exit dialog. */
    private void backAndExit() throws Exception {
        see("Albums");
        AppHost.tap(activity, "Albums");
        activity.onBackPressed();
        AppHost.idle(300);
        activity.onBackPressed();
        AppHost.idle(300);
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.screenshot(activity, exit, "90-exit-dialog");
        System.out.println("== 90-exit-dialog: " + AppHost.texts(exit.getWindow().getDecorView()));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show("91-stayed");
        // The ads stand-in logs each interstitial it shows, on the tap counts the app sets.
        System.out.println("== ads shown: " + ShadowLog.getLogsForTag("Ads").size());
    }
}
