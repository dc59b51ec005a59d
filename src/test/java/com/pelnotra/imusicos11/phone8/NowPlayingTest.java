/*
 * Exercises the now playing screen opened over a playing song, its play queue and the sleep timer.
 * setUp resets the process, launches the main activity, plays Lighthouse from the Songs list and
 * opens the screen from the mini player. Every test therefore starts with the queue Lighthouse,
 * Morning Drive, Paper Moon, 7 Seas, with index 0 playing. Queue edits go through
 * PlayQueueAdapter's touch callbacks followed by playFragment.onRemove, and the playing position
 * is read from the service's static songIndex. The sleep timer is set through its wheel dialog and
 * checked with Robolectric's AlarmManager shadow and the PlaylistStore preferences.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantouzi.wheelview.WheelView;
import com.pelnotra.imusicos11.phone8.model.Song;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.play.queue.PlayQueueAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The now playing screen (job 7), its queue rules and the sleep timer (job 8). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NowPlayingTest {
    private MainOS11Activity activity;

    /** What a new process starts with. */
    /** Songs -> the song's row -> back home, where the mini player shows it. */
    static void playFromSongs(MainOS11Activity activity, String title) {
        AppHost.tap(activity, "Songs");
        ArrayList<View> found = new ArrayList<>();
        // The Songs list fills asynchronously, so the search repeats until a view carrying the
        // title appears; found only grows, so one hit ends the wait.
        AppHost.until(() -> {
            activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CONTAINER").getView()
                    .findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        // The matching view sits inside a row; climbing parents reaches the first clickable
        // ancestor, whose click plays the song.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.idle(300);
        // Back leaves the Songs list for home, where the mini player (relative_layout) is shown.
        activity.onBackPressed();
        AppHost.idle(300);
    }

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        activity = AppHost.launch();
        playFromSongs(activity, "Lighthouse");
        // Tapping the mini player opens the now playing screen, and the 800 ms idle lets it finish
        // opening before its views are looked up.
        activity.findViewById(R.id.relative_layout).performClick();
        AppHost.idle(800);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Song song : activity.getMediaService().getPlaylist()) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void showsThePlayingSongWithLyricsAndControlsIt() {
        assertEquals("Lighthouse", text(R.id.txt_name_song));
        assertEquals("Marina Vale - Harbor Lights", text(R.id.txt_artist_song));
        assertTrue(text(R.id.txt_lyrics).startsWith("Turn the light on"));
        String elapsed = text(R.id.txt_time_begin);
        AppHost.idle(1200);
        // The elapsed time must change within 1.2 s of idling, which shows the screen's clock
        // keeps running during playback.
        assertTrue(!elapsed.equals(text(R.id.txt_time_begin)));

        SeekBar seek = activity.findViewById(R.id.seek_bar);
        // Dragging from 5 % to the middle of the bar must seek near its midpoint, which the next
        // line expects at 30 s, give or take 3 s.
        AppHost.drag(seek, seek.getWidth() * 0.05f, seek.getHeight() / 2f, seek.getWidth() / 2f, seek.getHeight() / 2f);
        assertEquals(30, MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() / 1000, 3);
        AppHost.tap(activity, "Show");
        assertEquals("Hide", text(R.id.txt_show_lyrics));
        AppHost.tap(activity, "Repeat");
        AppHost.tap(activity, "Shuffle");
        SharedPreferences prefs = PlaylistStore.getInstance(activity).preferences;
        // Only the stored values are checked: one Repeat tap stores 2 and one Shuffle tap stores
        // 3. After a second Shuffle tap, Next must give Morning Drive, the next song in queue
        // order.
        assertEquals(2, prefs.getInt("KEY_REPEAT", -1));
        assertEquals(3, prefs.getInt("KEY_SHUFFLE", -1));

        AppHost.tap(activity, "Shuffle");
        activity.findViewById(R.id.im_next).performClick();
        AppHost.idle(300);
        assertEquals("Morning Drive", text(R.id.txt_name_song));
        // The lyrics opened with "Show" must be hidden once the song changes.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_lyrics).getVisibility());

        View screen = activity.findViewById(R.id.relative_background);
        // A downward drag from 20 % to 80 % of the height closes the screen, so its seek bar is no
        // longer in the activity.
        AppHost.drag(screen, screen.getWidth() / 2f, screen.getHeight() * 0.2f, screen.getWidth() / 2f, screen.getHeight() * 0.8f);
        assertNull(activity.findViewById(R.id.seek_bar));
    }

    @Test
    public void sleepTimerStopsPlaybackAndOffCancelsIt() throws Exception {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        setSleepTimer(2);
        // Item 2 is the 10 minute entry: the alarm's trigger time minus now, in minutes, must be
        // within 0.1 of 10.
        assertEquals(10, (shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis()) / 60000.0, 0.1);
        setSleepTimer(0);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // Item 1 is the 5 minute entry and is stored as 5. The alarm's PendingIntent is then fired
        // directly; it must stop playback (state -1) and reset the mode to 0.
        setSleepTimer(1);
        assertEquals(5, PlaylistStore.getInstance(activity).preferences.getInt("KEY_SLEEP_MODE", -1));
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.idle(300);
        assertEquals(-1, MusicPlayer.getInstance().getState());
        assertEquals(0, PlaylistStore.getInstance(activity).preferences.getInt("KEY_SLEEP_MODE", -1));
    }

    @Test
    public void seekBarDraggedAfterTheSleepTimerStoppedPlayback() throws Exception {
        setSleepTimer(1);
        shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        AppHost.idle(300);
        SeekBar seek = activity.findViewById(R.id.seek_bar);
        // After the timer has stopped playback, dragging the seek bar must neither restart
        // playback nor change the song shown.
        AppHost.drag(seek, seek.getWidth() * 0.05f, seek.getHeight() / 2f, seek.getWidth() / 2f, seek.getHeight() / 2f);
        assertEquals(-1, MusicPlayer.getInstance().getState());
        assertEquals("Lighthouse", text(R.id.txt_name_song));
    }

    /** More -> Sleep Timer -> a tap on the wheel's item (0 OFF, 1 5 min, 2 10 min ...) -> Set. */
    private void setSleepTimer(int item) {
        pickSleepTimer(activity, item).findViewById(R.id.set_button).performClick();
    }

    /** More -> Sleep Timer -> a tap on the wheel's item; gives the timer's dialog, not yet Set. */
    static Dialog pickSleepTimer(MainOS11Activity activity, int item) {
        // More opens a menu dialog, and relative_remove in it opens the sleep timer dialog, which
        // then becomes the latest dialog.
        activity.findViewById(R.id.img_more_play).performClick();
        AppHost.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_remove).performClick();
        AppHost.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheelPicker);
        // Rows on the wheel are 56 dp apart, so the tap lands at the item's offset from the
        // selected row. At xhdpi (density 2), picking item 2 with 0 selected taps 2 × 2 × 56 = 224
        // px right of centre.
        float x = wheel.getWidth() / 2f + (item - wheel.getSelectedPosition()) * wheel.getResources().getDisplayMetrics().density * 56;
        // A drag that starts and ends at the same point acts as a tap at x.
        AppHost.drag(wheel, x, wheel.getHeight() / 2f, x, wheel.getHeight() / 2f);
        return dialog;
    }

    /** A drag as the touch helper reports it: one move per row passed, then the row let go. */
    private void drag(int... steps) {
        PlayQueueAdapter adapter = (PlayQueueAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_playing)).getAdapter();
        // Each consecutive pair is one move: drag(0, 1, 2) calls onItemMove(0, 1) and then
        // onItemMove(1, 2). A single step makes no move, so only the release is reported.
        for (int i = 0; i + 1 < steps.length; i++) {
            adapter.onItemMove(steps[i], steps[i + 1]);
        }
        // onRemove reports the release, after which the service's playlist and songIndex are
        // checked.
        activity.playFragment.onRemove();
    }

    @Test
    public void draggingKeepsThePlayingIndexOnThePlayingSong() {
        // Lighthouse, playing at 0, is carried two rows down, and the index follows it to 2.
        drag(0, 1, 2);
        assertEquals("[Morning Drive, Paper Moon, Lighthouse, 7 Seas]", queue().toString());
        assertEquals(2, ServiceMediaOS11OS11.songIndex);
        // 7 Seas moves from 3 to 1, above Lighthouse, pushing Lighthouse to 3. The next drag moves
        // Morning Drive from the top to the end, bringing Lighthouse back to 2.
        drag(3, 2, 1);
        assertEquals(3, ServiceMediaOS11OS11.songIndex);
        drag(0, 1, 2, 3);
        assertEquals(2, ServiceMediaOS11OS11.songIndex);
        // A row picked up and let go where it was.
        drag(1);
        assertEquals("[7 Seas, Paper Moon, Lighthouse, Morning Drive]", queue().toString());
        assertEquals(2, ServiceMediaOS11OS11.songIndex);

        activity.findViewById(R.id.im_next).performClick();
        AppHost.idle(300);
        // Next from index 2 must play row 3, where the drags left Morning Drive.
        assertEquals("Morning Drive", text(R.id.txt_name_song));
    }

    @Test
    public void aRowTappedWhileAnotherIsSwipedAwayPlaysThatRow() {
        AppHost.debounce(activity);
        RecyclerView rows = activity.findViewById(R.id.recycler_playing);
        // Morning Drive swiped away as the touch helper reports it, then a tap before the rows are bound again.
        ((PlayQueueAdapter) rows.getAdapter()).onItemDismiss(1);
        AppHost.tap(rows, "Paper Moon");
        assertEquals("Paper Moon", MusicPlayer.getInstance().getCurrentTrack().getTitle());
        assertEquals(1, ServiceMediaOS11OS11.songIndex);
    }

    @Test
    public void swipingAwayKeepsThePlayingIndexAndNextPlaysTheSongAfter() {
        // After this move the queue is Morning Drive, Lighthouse, Paper Moon, 7 Seas, with
        // Lighthouse playing at 1.
        drag(0, 1);
        // The screen scrolled up to the queue, the last row swiped away, then two more as the touch
        // helper reports them.
        View screen = activity.findViewById(R.id.relative_background);
        // Dragging up from 90 % to 10 % of the height brings the queue on screen. Child 3 is then
        // 7 Seas, which is swiped right from 20 % to 90 % of its width.
        AppHost.drag(screen, screen.getWidth() / 2f, screen.getHeight() * 0.9f, screen.getWidth() / 2f, screen.getHeight() * 0.1f);
        RecyclerView rows = activity.findViewById(R.id.recycler_playing);
        View last = rows.getChildAt(3);
        AppHost.drag(last, last.getWidth() * 0.2f, last.getHeight() / 2f, last.getWidth() * 0.9f, last.getHeight() / 2f);
        AppHost.idle(300);
        assertEquals("[Morning Drive, Lighthouse, Paper Moon]", queue().toString());
        assertEquals(1, ServiceMediaOS11OS11.songIndex);
        PlayQueueAdapter adapter = (PlayQueueAdapter) rows.getAdapter();
        adapter.onItemDismiss(0);
        activity.playFragment.onRemove();
        // Removing Morning Drive, above the playing song, moves Lighthouse and its index from 1 to
        // 0.
        assertEquals(0, ServiceMediaOS11OS11.songIndex);
        adapter.onItemDismiss(0);
        activity.playFragment.onRemove();
        // Removing the playing Lighthouse leaves index -1 with Paper Moon alone, and Next must
        // then play Paper Moon, the song after the removed one.
        assertEquals(-1, ServiceMediaOS11OS11.songIndex);
        assertEquals("[Paper Moon]", queue().toString());
        assertEquals(1, adapter.getItemCount());

        activity.findViewById(R.id.im_next).performClick();
        AppHost.idle(300);
        assertEquals("Paper Moon", text(R.id.txt_name_song));
    }
}
