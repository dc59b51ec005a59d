/*
 * Robolectric tests, drawing with native graphics, check which image the artist tile and the mini
 * player show after a search. Each test launches through search and waits for a result row. It
 * then polls until the view, drawn to a bitmap, has a centre pixel near the centre of the expected
 * image, which is either a classpath PNG or the placeholder drawable.
 */
package com.pelnotra.imusicos11.phone8;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.pelnotra.imusicos11.phone8.lastfmapi.LastFmClient;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Artist artwork from Last.fm (the stand-in) where a song, album or artist has no art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArtworkTest {

    /**
     * Set by search; placeholder and the test lambdas read it, so every test calls search before
     * using them.
     */
    private MainOS11Activity activity;

    @Before
    public void freshProcess() {
        AppHost.newProcess();
    }

    /**
     * The waits after each tap let the new screen settle before the next view is looked up. Later
     * steps change the search text again without relaunching.
     */
    private void search(String text) throws Exception {
        activity = AppHost.launch();
        activity.findViewById(R.id.tab_search).performClick();
        AppHost.idle(300);
        activity.findViewById(R.id.relative_search).performClick();
        AppHost.idle(300);
        ((EditText) activity.findViewById(R.id.edt_search)).setText(text);
    }

    /**
     * Integer division picks the middle pixel, or the one just left of and above the middle when a
     * side is even.
     */
    private static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The centre of the view as drawn, near the colour (Glide decodes to RGB 565). */
    private static boolean shows(View view, int color) {
        // A view not yet laid out has zero width, and createBitmap rejects zero sizes, so
        // returning false lets the polling wait.
        if (view.getWidth() == 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int c = center(drawn);
        // RGB 565 keeps only the top 5 bits of red and blue and 6 of green, so a channel can drop
        // by up to 7 (red 55 keeps 48 in its top bits). A gap under 9 per channel absorbs that.
        return Math.abs(Color.red(c) - Color.red(color)) < 9 && Math.abs(Color.green(c) - Color.green(color)) < 9
                && Math.abs(Color.blue(c) - Color.blue(color)) < 9;
    }

    private int served() {
        // Decoded again on each call, and the polling lambdas call it on every try; the leading
        // slash resolves from the classpath root.
        return center(BitmapFactory.decodeStream(getClass().getResourceAsStream("/lastfm/dusty_lane_mega.png")));
    }

    private int placeholder() {
        // Reads resources through activity, so it only works after search has launched it.
        return center(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_error_artist_os11));
    }

    @Test
    public void artistWithoutArtShowsTheImageLastFmServes() throws Exception {
        search("D");
        AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
        // Waits for Last.fm's image to reach the artist row, which shows once a search result is
        // listed.
        AppHost.until(() -> shows(activity.findViewById(R.id.img_artists), served()));

        // The mini player draws the bitmap (loadArtworkBitmap) of Morning Drive, by Dusty Lane.
        ((EditText) activity.findViewById(R.id.edt_search)).setText("Mo");
        AppHost.until(() -> AppHost.texts(activity).contains("Morning Drive"));
        AppHost.tap(activity, "Morning Drive");
        AppHost.until(() -> shows(activity.findViewById(R.id.img_song_play), served()));
    }

    @Test
    public void artistUnknownToLastFmShowsThePlaceholder() throws Exception {
        search("N");
        AppHost.until(() -> AppHost.texts(activity).contains("Nora Quill"));
        AppHost.until(() -> shows(activity.findViewById(R.id.img_artists), placeholder()));
    }

    @Test
    public void failedLastFmServerShowsThePlaceholder() throws Exception {
        search("");
        // The activity is launched with empty text first, so the server is down before "D" is
        // typed and any artist row appears.
        AppHost.lastFm.stop();
        try {
            ((EditText) activity.findViewById(R.id.edt_search)).setText("D");
            AppHost.until(() -> AppHost.texts(activity).contains("Dusty Lane"));
            AppHost.until(() -> shows(activity.findViewById(R.id.img_artists), placeholder()));
        } finally {
            // Runs even when an assertion fails. start gives a new base URL, which LastFmClient
            // must be told so that later tests reach the server.
            LastFmClient.setBaseUrl(AppHost.lastFm.start());
        }
    }
}
