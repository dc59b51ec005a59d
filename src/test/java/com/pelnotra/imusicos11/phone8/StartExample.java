package com.pelnotra.imusicos11.phone8;

import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start example (README): plays the host's part, launches the app, walks its screens as a
 * user would and writes target/screens/*.png with each screen's visible texts on standard output.
 * Music from -Dmusic.dir (default: the sample music, copied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    }
}
