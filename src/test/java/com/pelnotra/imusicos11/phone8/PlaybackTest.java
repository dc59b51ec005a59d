/*
 * Covers playback through the app's media service, starting from a song tapped in the Songs list.
 * Every test begins and ends with AppHost.newProcess, and the static helpers play, playing,
 * guardPasses and trackEnds are also used by LockScreenTest. Results are read from the MusicPlayer
 * singleton's state and current track, from the service's static songIndex, from the foreground
 * notification rebuilt from its RemoteViews, and from the activity's visible texts. Time-based
 * behaviour is pushed forward with the main looper's idleFor: track ends, the service's guard
 * between track changes, and the window in which headset presses are counted.
 */
package com.pelnotra.imusicos11.phone8;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** A tapped song plays through the service: mini player, notification, track end, headset, calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest {
    // The sample songs in the Songs list's order, which is the queue a tap there hands over.
    static final List<String> SONGS = Arrays.asList("Lighthouse", "Morning Drive", "Paper Moon", "7 Seas");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshProcess() {
        AppHost.newProcess();
    }

    /** Launches the app, taps the song in Songs and goes back home with it playing. */
    static MainOS11Activity play(String title) throws IOException {
        MainOS11Activity activity = AppHost.launch();
        AppHost.tap(activity, "Songs");
        AppHost.tap(activity, title);
        // Waits until the player reports state 0 before going home, so callers start with the song
        // under way.
        AppHost.until(() -> MusicPlayer.getInstance().getState() == 0);
        activity.onBackPressed();
        AppHost.idle(300);
        return activity;
    }

    static String playing() {
        Song song = MusicPlayer.getInstance().getCurrentTrack();
        // Gives null rather than failing when the player has no current track.
        return song == null ? null : song.getTitle();
    }

    /** The playing notification's large view, as the status bar shows it. */
    private View notification() {
        // The notification's big content view is inflated into a spare FrameLayout, so its buttons
        // can be found and clicked like normal views. Each call builds fresh views from the latest
        // foreground notification.
        return shadowOf(AppHost.service.get()).getLastForegroundNotification().bigContentView.apply(app, new FrameLayout(app));
    }

    /** Waits out the service's guard (about 500 ms) against a second track change. */
    static void guardPasses() {
        // Reads the service's private playbackEngine and its countdown field by name, so renaming
        // either breaks every helper that calls this; a countdown of 0 is taken as the guard
        // having passed.
        Object engine = ReflectionHelpers.getField(AppHost.service.get(), "playbackEngine");
        AppHost.until(() -> (int) ReflectionHelpers.getField(engine, "countdown") == 0);
    }

    private void tapNotification(int id) {
        guardPasses();
        notification().findViewById(id).performClick();
        AppHost.idle(100);
    }

    static void trackEnds() {
        guardPasses();
        // Advances the main looper 60 s so the current track finishes, then waits for the player
        // to reach state 0 again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppHost.until(() -> MusicPlayer.getInstance().getState() == 0);
    }

    /** Presses the headset button the given times in quick succession; they count after 500 ms. */
    private void pressHeadset(int times) {
        guardPasses();
        for (int i = 0; i < times; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
            // Presses 50 ms apart fall in one count, and the final 500 ms lets the service act on
            // the total. Two presses skip to the next song and three go back, as the headset test
            // checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHost.idle(100);
    }

    private void setting(String key, boolean value) {
        // commit() writes the setting synchronously, so the service reads the new value on its
        // next event.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
    }

    @Test
    public void tappedSongPlaysShowsNotificationAndAdvancesAtItsEnd() throws Exception {
        MainOS11Activity activity = play("Lighthouse");

        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("Lighthouse", "Marina Vale")));
        AppHost.until(() -> ((ImageView) activity.findViewById(R.id.img_song_play)).getDrawable() instanceof BitmapDrawable);
        Bitmap art = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_song_play)).getDrawable()).getBitmap();
        int pixel = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // The art is checked by colour: the centre pixel's blue must exceed its red by more than
        // 60, which a grey, with equal channels, cannot do.
        assertTrue("the album's blue cover, not the grey placeholder", Color.blue(pixel) > Color.red(pixel) + 60);
        assertFalse(shadowOf(AppHost.service.get()).isForegroundStopped());
        // The notification holds exactly the title and then the artist.
        assertEquals(Arrays.asList("Lighthouse", "Marina Vale"), AppHost.texts(notification()));

        trackEnds();
        // With the default repeat and shuffle, the track end moves on to the next song in SONGS
        // order.
        assertEquals("Morning Drive", playing());
        assertEquals(0, MusicPlayer.getInstance().getState());
        assertTrue(AppHost.texts(activity).contains("Morning Drive"));
        assertEquals(Arrays.asList("Morning Drive", "Dusty Lane"), AppHost.texts(notification()));

        // The Library shows the play under "Recently Added" once it loads again.
        AppHost.tap(activity, "Settings");
        AppHost.tap(activity, "Library");
        List<String> texts = AppHost.texts(activity);
        assertEquals("Harbor Lights", texts.get(texts.indexOf("Recently Added") + 1));
    }

    @Test
    public void miniPlayerButtonsPauseResumeAndSkip() throws Exception {
        MainOS11Activity activity = play("Paper Moon");

        activity.findViewById(R.id.img_play_pause).performClick();
        assertEquals(1, MusicPlayer.getInstance().getState());
        activity.findViewById(R.id.img_play_pause).performClick();
        assertEquals(0, MusicPlayer.getInstance().getState());
        activity.findViewById(R.id.img_next).performClick();
        AppHost.idle(300);
        assertEquals("7 Seas", playing());
        assertTrue(AppHost.texts(activity).contains("7 Seas"));
    }

    @Test
    public void notificationButtonsWrapTheQueueToggleAndClose() throws Exception {
        MainOS11Activity activity = play("Lighthouse");

        // From Lighthouse at index 0, Prev wraps round to 7 Seas at 3, and the following Next
        // wraps back to index 0.
        tapNotification(R.id.btn_image_prev);
        assertEquals("7 Seas", playing());
        assertEquals(3, ServiceMediaOS11OS11.songIndex);
        assertEquals("7 Seas", AppHost.texts(notification()).get(0));
        tapNotification(R.id.btn_image_next);
        assertEquals("Lighthouse", playing());
        tapNotification(R.id.btn_image_next);
        assertEquals("Morning Drive", playing());
        assertTrue(AppHost.texts(activity).contains("Morning Drive"));

        tapNotification(R.id.btn_image_play);
        assertEquals(1, MusicPlayer.getInstance().getState());
        tapNotification(R.id.btn_image_play);
        assertEquals(0, MusicPlayer.getInstance().getState());

        // Close must stop playback (state -1), make the service stop itself, clear every
        // notification and take the song off the activity's views.
        tapNotification(R.id.img_close);
        assertEquals(-1, MusicPlayer.getInstance().getState());
        assertTrue(shadowOf(AppHost.service.get()).isStoppedBySelf());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertFalse(AppHost.texts(activity).contains("Morning Drive"));
    }

    @Test
    public void songTappedWhileRebindingAfterCloseIsDroppedAndTheNextTapPlays() throws Exception {
        MainOS11Activity activity = AppHost.launch();
        AppHost.tap(activity, "Songs");
        AppHost.tap(activity, "Lighthouse");
        AppHost.debounce(activity);
        guardPasses();
        // Close on the notification, delivered to the service as the system does; a song is
        // tapped once the activity has let go of the service and before it is bound again.
        notification().findViewById(R.id.img_close).performClick();
        // Robolectric records the start intent that the close button sends without delivering it,
        // so the test delivers it by hand with flags 0 and start id 1.
        AppHost.service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // Runs main-looper tasks one at a time, at most 100, and stops as soon as the activity
        // lets go of its service. The tap below therefore falls in the gap before the service is
        // bound again.
        for (int i = 0; i < 100 && activity.getMediaService() != null; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertNull(activity.getMediaService());
        // This first tap lands while no service is bound and must be dropped; the second tap,
        // after the debounce wait, must play Paper Moon.
        AppHost.tap(activity, "Paper Moon");
        AppHost.debounce(activity);
        AppHost.tap(activity, "Paper Moon");
        assertEquals("Paper Moon", playing());
        assertEquals(0, MusicPlayer.getInstance().getState());
    }

    @Test
    public void repeatOneReplaysTheSongAndShufflePicksAtRandom() throws Exception {
        // Repeat value 1 makes a track end replay the same song, and the replay must run on a new
        // MediaPlayer instance.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("KEY_REPEAT", 1).commit();
        play("Paper Moon");
        MediaPlayer first = MusicPlayer.getInstance().getMediaPlayer();
        trackEnds();
        assertEquals("Paper Moon", playing());
        assertNotSame(first, MusicPlayer.getInstance().getMediaPlayer());
        assertEquals(0, MusicPlayer.getInstance().getState());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("KEY_REPEAT", 0).putInt("KEY_SHUFFLE", 3).commit();
        // In order each end would play the next index; ten random picks all doing so is 1 in 4^10.
        boolean jumped = false;
        for (int i = 0; i < 10; i++) {
            int before = ServiceMediaOS11OS11.songIndex;
            trackEnds();
            // Each pick must agree with the queue: the playing title is the SONGS entry at the new
            // index.
            assertEquals(SONGS.get(ServiceMediaOS11OS11.songIndex), playing());
            // The in-order successor wraps round, e.g. from index 3 it is (3 + 1) % 4 = 0.
            jumped |= ServiceMediaOS11OS11.songIndex != (before + 1) % SONGS.size();
        }
        assertTrue(jumped);
    }

    @Test
    public void headsetPressesAreCountedAndHonourTheSetting() throws Exception {
        play("Lighthouse");

        // One press toggles between states 1 and 0, two presses skip to Morning Drive, and three
        // go back to Lighthouse.
        pressHeadset(1);
        assertEquals(1, MusicPlayer.getInstance().getState());
        pressHeadset(1);
        assertEquals(0, MusicPlayer.getInstance().getState());
        pressHeadset(2);
        assertEquals("Morning Drive", playing());
        pressHeadset(3);
        assertEquals("Lighthouse", playing());

        setting("KEY_VALUE_HEADSET", false);
        pressHeadset(1);
        // With KEY_VALUE_HEADSET off, a single press leaves playback at state 0.
        assertEquals(0, MusicPlayer.getInstance().getState());
    }

    @Test
    public void unplugAndRingingPauseAndPlugAndCallEndResume() throws Exception {
        play("Lighthouse");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // A plug broadcast with state 0 reports an unplug, which moves playback to state 1; a
        // state 1 broadcast plugs back in and returns it to 0.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppHost.idle(100);
        assertEquals(1, MusicPlayer.getInstance().getState());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        AppHost.idle(100);
        assertEquals(0, MusicPlayer.getInstance().getState());

        // Ringing moves playback to state 1, and the call going idle returns it to 0.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppHost.idle(100);
        assertEquals(1, MusicPlayer.getInstance().getState());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        AppHost.idle(100);
        assertEquals(0, MusicPlayer.getInstance().getState());

        setting("KEY_VALUE_DISCONNECT", false);
        // With KEY_VALUE_DISCONNECT off, an unplug must leave the state unchanged.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppHost.idle(100);
        assertEquals(0, MusicPlayer.getInstance().getState());
        setting("KEY_VALUE_CONNECT", false);
        // One headset press first sets state 1, so the test can see that plugging in does not
        // resume playback while KEY_VALUE_CONNECT is off.
        pressHeadset(1);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        AppHost.idle(100);
        assertEquals(1, MusicPlayer.getInstance().getState());
    }
}
