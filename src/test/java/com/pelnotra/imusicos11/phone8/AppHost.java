package com.pelnotra.imusicos11.phone8;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.ads.AdPreferences;
import com.pelnotra.imusicos11.phone8.broadcast.HeadsetBroadcastReceiverOS11;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.store.RecentItemStore;
import com.pelnotra.imusicos11.phone8.store.RecentlyPlayedStore;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.ui.play.PlayMusicOS11Fragment;
import com.pelnotra.imusicos11.phone8.host.LastFmServer;
import com.pelnotra.imusicos11.phone8.host.MediaStoreProvider;
import com.pelnotra.imusicos11.phone8.lastfmapi.LastFmClient;
import com.pelnotra.imusicos11.phone8.service.ServiceMediaOS11OS11;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** The host's part for the tests and the start example: media store, decoder, permissions, Last.fm. */
public final class AppHost {
    public static LastFmServer lastFm;
    public static ServiceController<ServiceMediaOS11OS11> service;

    private AppHost() {
    }

    /** What a new process starts with (the host starts one for each test): the app's static state. */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(PlaylistStore.class, "instance", null);
        RecentlyPlayedStore.instance = null;
        RecentItemStore.instance = null;
        AdPreferences.instance = null;
        AdManager.interstitialAd = null;
        MusicPlayer.instance = null;
        ReflectionHelpers.setStaticField(HeadsetBroadcastReceiverOS11.class, "clickCount", 0);
        MainOS11Activity.firstRun = false;
        ServiceMediaOS11OS11.repeatMode = 0;
        ServiceMediaOS11OS11.shuffleMode = 0;
        ServiceMediaOS11OS11.songIndex = 0;
        ServiceMediaOS11OS11.playbackState = 0;
        ServiceMediaOS11OS11.pauseState = 0;
        ServiceMediaOS11OS11.lastAction = "";
        PlayMusicOS11Fragment.isVisible = false;
        PlayMusicOS11Fragment.pageMode = 0;
        MusicNotificationController.equalizerSettings = null;
        MusicNotificationController.equalizer = null;
        MusicNotificationController.presetReverb = null;
        MusicNotificationController.bassBoost = null;
    }

    /** Copies the sample music (or the given folder) into a fresh folder, so that deletes stay in it. */
    public static File copyMusic(String from) throws IOException {
        Path src = Paths.get(from != null ? from : "src/test/resources/music").toAbsolutePath();
        Path dst = Files.createTempDirectory("music");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dst.toFile();
    }

    /** Serves the folder as the media store, registers each file with the decoder, starts Last.fm. */
    public static void serve(File music) throws IOException {
        MediaStoreProvider.setMusicFolder(music);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        try (Stream<Path> files = Files.walk(music.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(p)) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p.toString()),
                            new ShadowMediaPlayer.MediaInfo(60000, 0));
                }
            }
        }
        // The system creates the playback service once and hands the same binder to each bind.
        Application app = RuntimeEnvironment.getApplication();
        // The device's headset state, sticky as the system keeps it: a headset is plugged in.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        service = Robolectric.buildService(ServiceMediaOS11OS11.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceMediaOS11OS11.class), service.get().onBind(new Intent()));
        if (lastFm == null) {
            lastFm = new LastFmServer();
            LastFmClient.setBaseUrl(lastFm.start());
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** The sample music served, permissions granted, the launcher activity started and settled. */
    public static MainOS11Activity launch() throws IOException {
        serve(copyMusic(null));
        grantPermissions();
        ActivityController<MainOS11Activity> controller = Robolectric.buildActivity(MainOS11Activity.class).setup();
        MainOS11Activity activity = controller.get();
        idle(500);
        return activity;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds, or fails. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            step();
        }
    }

    /**
     * Waits out the app's two debounce windows, each about 500 ms counted by a thread in real time:
     * the presenter's for song taps and the playback engine's for track changes.
     */
    public static void debounce(MainOS11Activity activity) {
        Object presenter = ReflectionHelpers.getField(activity, "presenter");
        Object engine = ReflectionHelpers.getField(service.get(), "playbackEngine");
        step(); // what is pending first, such as a service start that changes the track
        until(() -> (int) ReflectionHelpers.getField(presenter, "ticks") == 0
                && (int) ReflectionHelpers.getField(engine, "countdown") == 0);
    }

    /** Runs the main looper for about the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The system delivers each startService intent to the running service.
        Intent started;
        while (service != null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ServiceMediaOS11OS11.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, 1);
            }
        }
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The visible texts on the screen, top to bottom as laid out, then those of the dialogs over it. */
    public static List<String> texts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        for (Dialog dialog : dialogs()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The visible texts of a window's views (a dialog, an overlay, a notification's views). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The dialogs showing, oldest first. */
    private static List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.add(dialog);
            }
        }
        return out;
    }

    /** The root views of the windows on the screen, the app's own overlays among them. */
    public static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Finds the first visible view showing exactly this text. */
    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds the first visible view under the root showing exactly this text. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    /** A long press on the view under the root showing the text, or on its nearest long-clickable parent. */
    public static void longPress(View root, String text) {
        View view = withText(root, text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle(300);
    }

    /** Taps the view showing the text, or the nearest clickable parent of it. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** A finger dragged down or up across a window's root view and lifted; the screen then draws a second of frames. */
    public static void swipe(View root, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x, toY, 0));
        // Robolectric draws no frames itself, and a view settling after a drag moves on with each one.
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 50; frame++) {
            step();
            root.draw(screen);
        }
    }

    /** Drags a finger over the view (activity or dialog) from one point to another, in the view's pixels. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + fromY, 0));
        for (int i = 1; i <= 10; i++) {
            idle(20);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    at[0] + fromX + (toX - fromX) * i / 10, at[1] + fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        idle(400);
    }

    /**
     * A finger put down on the view, moved by (dx, dy) in steps and lifted, as the list sees it.
     * The screen draws the list after each step (item touch helpers move rows while drawing).
     */
    public static void drag(ViewGroup list, View from, float dx, float dy) {
        float x = from.getWidth() / 2f;
        float y = from.getHeight() / 2f;
        for (View v = from; v != list; v = (View) v.getParent()) {
            x += v.getLeft() - v.getScrollX();
            y += v.getTop() - v.getScrollY();
        }
        Canvas screen = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            step();
            list.draw(screen);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle(20);
            list.draw(screen);
        }
    }

    /** The gallery or the camera: answers the activity last started for result with OK and the data. */
    public static Intent answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            throw new AssertionError("no activity was started for result");
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle(300);
        return started.intent;
    }

    /** Writes a small one-colour PNG picture, such as a gallery or the camera gives. */
    public static File picture(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The camera: takes a one-colour picture into the uri the capture intent names, answers OK. */
    public static void camera(Activity activity, int color) throws IOException {
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(activity, null);
    }

    /** The dialog shown last; fails when it no longer shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog;
    }

    /** The visible texts of the dialog's window. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Taps the view showing the text in the dialog, or the nearest clickable parent of it. */
    public static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the view under the root showing the text, or the nearest clickable parent of it. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    /** Writes target/screens/NAME.png of the activity's window and the dialogs over it. */
    public static void screenshot(Activity activity, String name) throws IOException {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Writes target/screens/NAME.png of a window's root view. */
    public static void screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Each dialog over a dimmed screen, at its window's gravity.
        for (Dialog dialog : dialogs()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f,
                    bottom ? bitmap.getHeight() - window.getHeight() : (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
