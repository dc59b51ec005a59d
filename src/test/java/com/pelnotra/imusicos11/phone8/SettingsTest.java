/*
 * Checks the settings tab: the switches and the preferences behind them, the overlay permission
 * the lock screen needs, the outside links and the theme picker. Each test opens the tab through
 * openSettings after it has written the headset preference, so the screen starts from a known
 * value. A switch is judged both by the resource its image was created from and by the saved
 * boolean, so a drawn state that does not match the saved value fails the test.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    private MainOS11Activity activity;
    private SharedPreferences prefs;

    /** Also after: the preferences (theme, switches) of this test stay out of the next one. */
    @Before
    @After
    public void freshProcess() throws Exception {
        // The overlay permission is reset to denied, because the lock screen tests depend on it
        // starting off.
        AppHost.newProcess();
        ShadowSettings.setCanDrawOverlays(false);
    }

    private void openSettings(boolean headset) throws Exception {
        // prefs is the same preferences object the settings screen writes to, so the checks read
        // what the taps saved.
        prefs = PlaylistStore.getInstance(AppController.getAppContext()).preferences;
        // This runs before launch so the screen reads the value when it first draws.
        prefs.edit().putBoolean("KEY_VALUE_HEADSET", headset).apply();
        activity = AppHost.launch();
        activity.findViewById(R.id.tab_settings).performClick();
        AppHost.idle(300);
    }

    private boolean drawnOn(int id) {
        // Robolectric's shadow records which drawable resource the image was created from, so no
        // pixels need to be compared.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.switch_on_os11;
    }

    @Test
    public void switchesShowSavedValuesAndTapsFlipDrawAndSave() throws Exception {
        openSettings(false);
        assertFalse(drawnOn(R.id.img_head_enable));
        // The disconnect switch starts on, and headset and lock screen start off, when only the
        // headset value has been set.
        assertTrue(drawnOn(R.id.img_dis_enable));
        assertFalse(drawnOn(R.id.img_lock_enable));

        AppHost.tap(activity, "Headset button");
        AppHost.tap(activity, "Pause when headset unplugged");
        AppHost.tap(activity, "Play when headset plugged in");
        assertTrue(drawnOn(R.id.img_head_enable) && prefs.getBoolean("KEY_VALUE_HEADSET", false));
        // Each tap flips its switch, both on screen and in the preferences.
        assertFalse(drawnOn(R.id.img_dis_enable) || prefs.getBoolean("KEY_VALUE_DISCONNECT", true));
        assertFalse(drawnOn(R.id.img_con_enable) || prefs.getBoolean("KEY_VALUE_CONNECT", true));

        // Lock screen: the permission dialog; Yes opens the overlay settings; granted there, the
        // return saves it.
        AppHost.tap(activity, "Lock screen");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is canceled, but once the permission is granted the lock screen switch
        // turns on. So the return checks the permission, not the result code.
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        assertTrue(drawnOn(R.id.img_lock_enable) && prefs.getBoolean("KEY_VALUE_LOCK_SCREEN", false));
        AppHost.tap(activity, "Lock screen");
        // A second tap turns it off again, with no dialog to answer.
        assertFalse(drawnOn(R.id.img_lock_enable) || prefs.getBoolean("KEY_VALUE_LOCK_SCREEN", true));
    }

    @Test
    public void lockScreenIsNotSavedUntilTheOverlayIsAllowed() throws Exception {
        openSettings(true);
        AppHost.tap(activity, "Lock screen");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(100);
        // Answering No leaves the switch off and saves nothing.
        assertFalse(drawnOn(R.id.img_lock_enable) || prefs.getBoolean("KEY_VALUE_LOCK_SCREEN", false));

        // Asked again; back from the overlay settings without allowing it: still off.
        AppHost.tap(activity, "Lock screen");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is shown again on every tap until the permission is granted.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Coming back without the permission leaves the switch off.
        assertFalse(drawnOn(R.id.img_lock_enable) || prefs.getBoolean("KEY_VALUE_LOCK_SCREEN", false));
    }

    @Test
    public void policyRateAndFeedbackOpenTheirIntents() throws Exception {
        openSettings(true);
        AppHost.tap(activity, "Privacy policy");
        // The privacy link is the policy string resource, used unchanged as the intent's data.
        assertEquals(activity.getString(R.string.policy), shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.tap(activity, "Rate us");
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.tap(activity, "Feedback");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps a mailto SENDTO intent in a chooser, and the inner intent travels as
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // No store app, a browser: the store's web page.
        installBrowser(activity);
        // With activity checks on, Robolectric makes startActivity throw when no activity matches.
        // The store scheme now has no handler, so Rate us falls back to the store's web page,
        // which the browser's https filter resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppHost.tap(activity, "Rate us");
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void choosingBlackSavesItAndRestartsInItsColours() throws Exception {
        openSettings(true);
        AppHost.tap(activity, "Select theme");
        AppHost.until(() -> AppHost.texts(activity).contains("Black"));
        RecyclerView cards = activity.findViewById(R.id.recycleView);
        // Each theme card shows three texts, and only the current theme, Default, has its tick
        // shown.
        assertEquals(Arrays.asList("Default", "(9232)", "Free"), AppHost.texts(cards.getChildAt(0)));
        assertEquals(Arrays.asList("Black", "(5021)", "Free"), AppHost.texts(cards.getChildAt(1)));
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.image_tick).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.image_tick).getVisibility());

        AppHost.tap(activity, "Black");
        // The confirm dialog's relative_delete view is what applies the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_delete).performClick();
        AppHost.idle(100);
        assertEquals("theme_black", prefs.getString("KEY_THEME_SELECT", null));
        assertTrue(activity.isFinishing());
        // Applying the theme saves its name, finishes this activity and starts MainOS11Activity
        // again.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainOS11Activity.class.getName(), restart.getComponent().getClassName());

        // Building a new activity from that restart intent shows whether the saved theme is read
        // on startup, through the root view's colour and ThemeColors.
        MainOS11Activity restarted = Robolectric.buildActivity(MainOS11Activity.class, restart).setup().get();
        AppHost.idle(500);
        assertEquals(Color.BLACK, ((ColorDrawable) restarted.findViewById(R.id.root).getBackground()).getColor());
        assertEquals("theme_black", ThemeColors.getInstance().getThemeName());
    }

    /** A device with a browser (and no store app) installed. */
    static void installBrowser(Activity activity) {
        // The component only has to exist in the package manager. Its https VIEW filter with the
        // DEFAULT category is what lets startActivity resolve web links.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
    }
}
