/*
 * Stateless static helpers for the music screens: short vibration, system bar coloring and an
 * animated color blend, letters-first string ordering, timestamp and duration text, and soft
 * keyboard control. They also delete tracks from the media store along with their files, and share
 * an audio file through a chooser. The only call between them is animateStatusBarColor, which runs
 * blendColors on each animation frame.
 */
package com.pelnotra.imusicos11.phone8.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MusicUtils {

    /**
     * Vibrates for 50 ms; the app needs the VIBRATE permission for this call.
     */
    public static void vibrate(final Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }

    /**
     * On API 21 and later, paints both the status bar and the navigation bar with color; older
     * devices are left unchanged. The translucent status flag is cleared because the status bar
     * color does not show while it is set.
     */
    public static void applyStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Mixes each RGB channel linearly, where ratio 0 gives from and 1 gives to; alpha is dropped
     * and the result is opaque. For example, black to white at 0.5 gives 127.5 per channel, which
     * the cast truncates to 127.
     */
    public static int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1f - ratio;

        final float r = Color.red(to) * ratio + Color.red(from) * inverseRatio;
        final float g = Color.green(to) * ratio + Color.green(from) * inverseRatio;
        final float b = Color.blue(to) * ratio + Color.blue(from) * inverseRatio;

        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Runs a 400 ms animation whose fraction goes from 0 to 1 and sets the status bar to the blend
     * for each frame; below API 21 it runs without changing anything.
     */
    public static void animateStatusBarColor(final Activity activity, final int startColor, final int endColor) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = animation.getAnimatedFraction();
                int blended = blendColors(startColor, endColor, position);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.getWindow().setStatusBarColor(blended);
            }
        });

        animator.setDuration(400).start();
    }

    /**
     * Puts strings that start with a letter before those that don't, and compares
     * case-insensitively within each group, so "apple" < "Banana" < "42". Both strings must be
     * non-empty, since charAt(0) throws on an empty one.
     */
    public static int compareLettersFirst(String myObj, String anotherObj) {
        char ch1 = myObj.charAt(0), ch2 = anotherObj.charAt(0);
        if (Character.isLetter(ch1) && Character.isLetter(ch2))
            return myObj.compareToIgnoreCase(anotherObj);
        else if (Character.isLetter(ch1)) // only ch1 is letter
            return -1;
        else if (Character.isLetter(ch2)) // only ch2 is letter
            return 1;
        else return myObj.compareToIgnoreCase(anotherObj);
    }

    /**
     * Formats the current time in the default time zone as year/month/day/hour/minute/second, with
     * hours on a 24-hour clock.
     */
    public static String currentTimestamp() {
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        Date now = new Date();

        return sdf.format(now);
    }

    /**
     * Splits millis into hours, minutes and seconds. Hours appear only when non-zero; seconds are
     * padded to two digits but minutes are not. Example: 3,725,000 ms gives 1 h, 2 min and 5 s,
     * shown as "1:2:05"; 65,000 ms gives "1:05".
     */
    public static String formatDuration(long millis) {
        int hr = (int) (millis / (1000 * 60 * 60));
        int min = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int sec = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        return (hr > 0 ? hr+":" : "")+ min +":" + (sec < 10 ? "0"+sec : ""+sec);
    }

    /**
     * Hides the soft keyboard for the focused view; when nothing has focus, nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED through the window token of view; any error is
     * only printed.
     */
    public static void toggleKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given audio ids from the external media store and deletes their files. The file
     * paths come from a query made before the delete, since the DATA column can't be read once the
     * rows are gone. The ids go straight into the selection, as _id IN (1,2,3).
     */
    public static void deleteTracks(final Context context, final long[] list) {
        final String[] mCursorCols = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID };
        final StringBuilder where = new StringBuilder();
        where.append(MediaStore.Audio.Media._ID + " IN (");
        for (int i = 0; i < list.length; i++) {
            where.append(list[i]);
            if (i < list.length - 1) {
                where.append(",");
            }
        }
        where.append(")");
        final Cursor c = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mCursorCols,
                where.toString(), null, null);

        if (c != null) {
            c.moveToFirst();
            context.getContentResolver().delete(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    where.toString(), null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Remove the actual file(s)
                final String name = c.getString(1);
                final File f = new File(name);
                try { // File.delete can throw a security exception
                    // A failed delete is only logged, and a SecurityException skips the file;
                    // either way the cursor advances, so the loop ends after the last row.
                    if (!f.delete()) {
                        Log.e("MusicUtils", "Failed to delete file " + name);
                    }
                    c.moveToNext();
                } catch (final SecurityException ex) {
                    c.moveToNext();
                }
            }
            c.close();
        }
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }


    /**
     * Share a sound file.
     *
     * @param context
     *            the calling context
     * @param fileName
     *            full path to the file
     * @param title
     *            track title
     */
    public static void shareAudioFile(Context context, String fileName, String title) {

        // A content URI from the app's FileProvider, which the receiving app is allowed to read.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileName));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        // Lets the receiving app read the content URI without a storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        // The chooser asks the user to pick the target app on every share.
        context.startActivity(Intent.createChooser(share, "Share Sound File"));
    }
}
