/*
 * Checks the search tab from end to end, and the RecentItemStore behind its list of recent
 * searches. The UI test types a query, plays and opens results, and then uses a recent entry to
 * fill the field again, checking the stored keys after each step. The second test uses the store
 * directly to pin its order, its limit of eight and its persistence.
 */
package com.pelnotra.imusicos11.phone8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelnotra.imusicos11.phone8.model.RecentItem;
import com.pelnotra.imusicos11.phone8.store.RecentItemStore;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    @Before
    public void freshProcess() {
        AppHost.newProcess();
    }

    private static List<String> keys() {
        List<String> keys = new ArrayList<>();
        // The keys are read in the order loadRecent returns them, which is newest first.
        for (RecentItem item : RecentItemStore.getInstance().loadRecent()) {
            keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void searchShowsMatchesPlaysOpensAndRemembers() throws Exception {
        MainOS11Activity activity = AppHost.launch();
        activity.findViewById(R.id.tab_search).performClick();
        AppHost.idle(300);
        activity.findViewById(R.id.relative_search).performClick();
        AppHost.idle(300);
        EditText field = activity.findViewById(R.id.edt_search);
        field.setText("M");
        AppHost.until(() -> AppHost.texts(activity).contains("Marina Vale"));
        assertTrue(AppHost.texts(activity).contains("Morning Drive"));
        // Paper Moon, which has an M only inside the title, is not listed for M.
        assertTrue(!AppHost.texts(activity).contains("Paper Moon"));

        AppHost.tap(activity, "Morning Drive");
        assertEquals("Morning Drive", MusicPlayer.getInstance().getCurrentTrack().getTitle());
        // Playing a result saves the typed query, not the song title, as a recent search.
        assertEquals(Arrays.asList("M"), keys());

        // Closing the field clears the query. The recent list, which now shows M, replaces the
        // result list.
        activity.findViewById(R.id.img_close).performClick();
        AppHost.until(() -> AppHost.texts(activity).contains("M"));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_list).getVisibility());

        field.setText("O");
        AppHost.until(() -> AppHost.texts(activity).contains("Open Road"));
        AppHost.tap(activity, "Open Road");
        assertTrue(AppHost.texts(activity).contains("2 songs"));
        // The newest query comes first.
        assertEquals(Arrays.asList("O", "M"), keys());
        activity.onBackPressed();
        AppHost.idle(300);

        AppHost.tap(activity, "Cancel");
        // Cancel hides the search container, which shows the recent entries again.
        AppHost.until(() -> activity.findViewById(R.id.relative_container).getVisibility() == View.GONE);
        AppHost.tap(activity, "M");
        AppHost.until(() -> AppHost.texts(activity).contains("Marina Vale"));
        // Tapping a recent entry puts its text back in the field and runs the search again.
        assertEquals("M", field.getText().toString());

        AppHost.tap(activity, "Cancel");
        AppHost.tap(activity, "Clear");
        assertTrue(keys().isEmpty());
        // Clear empties the store and also removes the rows on screen.
        assertTrue(!AppHost.texts(activity).contains("O"));
    }

    @Test
    public void recentSearchesAreNewestFirstWithoutRepeatsAtMostEight() {
        RecentItemStore store = RecentItemStore.getInstance();
        for (String key : new String[]{"a", "b", "c", "d", "e", "f", "g", "h"}) {
            store.addRecent(new RecentItem(key));
        }
        // Adding c again moves it to the front instead of adding a second c.
        store.addRecent(new RecentItem("c"));
        assertEquals(Arrays.asList("c", "h", "g", "f", "e", "d", "b", "a"), keys());
        store.addRecent(new RecentItem("i"));
        // A ninth distinct key drops the oldest one, a, so at most eight are kept.
        assertEquals(Arrays.asList("i", "c", "h", "g", "f", "e", "d", "b"), keys());

        // Clearing the singleton stands for a restart. The same eight keys come back, so they were
        // saved, not only held in memory.
        RecentItemStore.instance = null;
        assertEquals(Arrays.asList("i", "c", "h", "g", "f", "e", "d", "b"), keys());
        RecentItemStore.getInstance().clearRecent();
        assertTrue(keys().isEmpty());
    }
}
