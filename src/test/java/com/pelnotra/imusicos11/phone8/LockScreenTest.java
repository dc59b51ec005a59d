/*
 * Drives the lock screen overlay under Robolectric. Each test starts a song through
 * PlaybackTest.play and sends a screen-off broadcast, then picks the overlay out of the windows
 * AppHost lists. It checks the overlay's texts, artwork, date and remaining time, then taps its
 * buttons and reads the result back from the MusicPlayer singleton. Closing the overlay must
 * remove its window, end its update thread and drop its volume observer. The lock screen
 * preference then decides whether the next screen-off shows it again.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.host.WallpaperShadow;
import com.pelnotra.imusicos11.phone8.service.lock.LockScreenOS11View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** The screen turning off over a playing song shows the lock screen overlay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperShadow.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The reset runs both before and after each test, so singletons and windows from one test
     * cannot reach the next test or other classes.
     */
    @Before
    @After
    public void freshProcess() {
        AppHost.newProcess();
    }

    private static List<View> overlays() {
        return AppHost.windows().stream().filter(v -> v instanceof LockScreenOS11View).collect(Collectors.toList());
    }

    /**
     * The 200 ms idle lets the receiver add its window before the windows are listed; the list is
     * empty when no overlay is shown.
     */
    private List<View> screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle(200);
        return overlays();
    }

    /** A closed overlay stops its update thread and no longer watches the volume. */
    private void released(View overlay) {
        // Private fields are read by name, so renaming updateThread or volumeObserver breaks this
        // check. The thread is captured first because the wait is for that same thread object to
        // end.
        Thread update = ReflectionHelpers.getField(overlay, "updateThread");
        AppHost.until(() -> !update.isAlive());
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI)
                .contains(ReflectionHelpers.getField(overlay, "volumeObserver")));
    }

    private static void tap(View overlay, int id) {
        // Waits out the service's guard first, so a tap soon after a track change still counts.
        PlaybackTest.guardPasses();
        overlay.findViewById(id).performClick();
        AppHost.idle(100);
    }

    @Test
    public void screenOffShowsTheSongOverTheWallpaperAndItsControlsAct() throws Exception {
        PlaybackTest.play("7 Seas");

        View overlay = screenOff().get(0);
        assertTrue(AppHost.texts(overlay).containsAll(Arrays.asList("7 Seas", "Marina Vale-Harbor Lights")));
        assertNotNull(((ImageView) overlay.findViewById(R.id.img_lock_screen)).getDrawable());
        SeekBar seek = overlay.findViewById(R.id.seek_bar);
        int position = seek.getProgress();
        // The progress must grow past its first reading, which shows the bar keeps moving during
        // playback.
        AppHost.until(() -> seek.getProgress() > position);
        assertEquals(new SimpleDateFormat("EEEE, MMMM dd").format(new Date()), ((TextView) overlay.findViewById(R.id.txt_date)).getText().toString());
        // "-0:5" means the remaining time carries a minus sign and lies between 50 and 59 seconds.
        assertTrue(((TextView) overlay.findViewById(R.id.txt_time_end)).getText().toString().startsWith("-0:5"));

        tap(overlay, R.id.im_next);
        assertEquals("Lighthouse", PlaybackTest.playing());
        assertTrue(AppHost.texts(overlay).contains("Lighthouse"));
        tap(overlay, R.id.im_play);
        // One tap on play gives state 1, and a second tap returns to 0, the state play() waited
        // for.
        assertEquals(1, MusicPlayer.getInstance().getState());
        tap(overlay, R.id.im_play);
        assertEquals(0, MusicPlayer.getInstance().getState());
        tap(overlay, R.id.im_pre);
        assertTrue(AppHost.texts(overlay).contains("7 Seas"));
        // The track ends outside the overlay, and the overlay must still show the song that
        // follows.
        PlaybackTest.trackEnds();
        AppHost.idle(100);
        assertTrue(AppHost.texts(overlay).contains("Lighthouse"));

        // A second screen-off must not add another overlay; the list holds only the one already
        // shown.
        assertEquals(Arrays.asList(overlay), screenOff());
        tap(overlay, R.id.img_lock_enable);
        assertTrue(overlays().isEmpty());
        released(overlay);
        // The read defaults to true, so false proves the lock button wrote the setting off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_VALUE_LOCK_SCREEN", true));
        assertTrue(screenOff().isEmpty());
    }

    @Test
    public void swipingItAwayClosesItAndTheNextScreenOffShowsItAgain() throws Exception {
        PlaybackTest.play("Paper Moon");
        View overlay = screenOff().get(0);

        AppHost.swipe(overlay, 1000, 200);
        assertTrue(overlays().isEmpty());
        released(overlay);
        // With true as the default, this holds whether the swipe left the key unset or wrote true;
        // either way the feature stays on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_VALUE_LOCK_SCREEN", true));
        List<View> again = screenOff();
        assertEquals(1, again.size());
        assertTrue(AppHost.texts(again.get(0)).contains("Paper Moon"));
    }
}
