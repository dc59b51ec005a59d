package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnotra.imusicos11.phone8.service.lock.LockScreenOS11View;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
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
    }

    /** Playlists: list, new playlist, detail, edit. */
    private void playlists() throws Exception {
    }

    /** Search and recent searches. */
    private void search() throws Exception {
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
    }

    /** Back at the root shows the exit dialog. */
    private void backAndExit() throws Exception {
    }
}
