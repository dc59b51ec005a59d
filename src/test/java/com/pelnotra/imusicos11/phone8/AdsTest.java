/*
 * Robolectric tests that drive the app through AppHost and count ads as log lines. One taps the
 * sort row six times, one calls AdManager.showAdByCount directly with two keys and drops the
 * preferences singleton midway, and one walks back from a pushed screen to the exit dialog. Each
 * starts from AppHost.newProcess, so static counters from earlier tests do not carry over.
 */
package com.pelnotra.imusicos11.phone8;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.ads.AdPreferences;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Interstitials shown by tap counts (through the ads stand-in), and back at the root. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    private static int adsShown() {
        // Each ad shown adds one log entry under "Ads", so a rise in this count across a step
        // means that step showed an ad.
        return ShadowLog.getLogsForTag("Ads").size();
    }

    @Test
    public void sortTapsShowAnAdOnTheCountsTheCodeSets() throws Exception {
        MainOS11Activity activity = AppHost.launch();
        AppHost.until(() -> AppHost.texts(activity).contains("Songs"));
        AppHost.tap(activity, "Songs");
        // The sort rows count under KEY_ADS_SORT: the first ad on the 2nd tap, then every 2nd.
        List<Boolean> shown = new ArrayList<>();
        for (int tap = 1; tap <= 6; tap++) {
            int before = adsShown();
            // Each round opens the sort dialog from the list fragment and taps its title row.
            activity.getSupportFragmentManager().findFragmentById(R.id.view_list).getView()
                    .findViewById(R.id.txt_sort).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.relative_title).performClick();
            // Lets the posted ad work run before counting.
            AppHost.idle(100);
            shown.add(adsShown() > before);
        }
        assertEquals(asList(false, true, false, true, false, true), shown);
    }

    @Test
    public void firstAdOnTheFirstCountThenEveryNthCallPerKeyKeptAcrossRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> a = new ArrayList<>();
        List<Integer> b = new ArrayList<>();
        for (int call = 1; call <= 11; call++) {
            if (call == 6) {
                AdPreferences.instance = null; // a new process reads the counts saved so far
            }
            int before = adsShown();
            // With 3 and 4 the ads fall on calls 3, 3 + 4 = 7 and 11; KEY_B with 1 and 2 gives 1,
            // 3, 5, 7, 9, 11.
            AdManager.showAdByCount("app", "unit", context, "KEY_A", 3, 4);
            shadowOf(Looper.getMainLooper()).idle();
            if (adsShown() > before) {
                a.add(call);
            }
            before = adsShown();
            AdManager.showAdByCount("app", "unit", context, "KEY_B", 1, 2);
            shadowOf(Looper.getMainLooper()).idle();
            if (adsShown() > before) {
                b.add(call);
            }
        }
        // Call 7 comes after the reset at call 6, so it holds only if the KEY_A count was read
        // back from saved preferences.
        assertEquals(asList(3, 7, 11), a);
        assertEquals(asList(1, 3, 5, 7, 9, 11), b);
    }

    @Test
    public void backPopsAPushedScreenAndAtTheRootAsksBeforeLeaving() throws Exception {
        MainOS11Activity activity = AppHost.launch();
        AppHost.until(() -> AppHost.texts(activity).contains("Songs"));
        AppHost.tap(activity, "Songs");
        activity.onBackPressed();
        AppHost.idle(300);
        // Sort appears only on the Songs screen, so its absence shows the first back popped it,
        // without any dialog.
        assertFalse(AppHost.texts(activity).contains("Sort"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("Music OS11", shadowOf(exit).getTitle().toString());
        // The negative button closes the dialog and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(100);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The same dialog instance shows again on the next back at the root.
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertTrue(activity.isFinishing());
    }
}
