/*
 * Checks that the home page builds its cards from the order saved in preferences, including cards
 * that carry no apps, and that a manual refresh neither reorders nor duplicates them.
 */
package com.calderio.wear;

import android.preference.PreferenceManager;

import com.calderio.wear.cardhelper.CardDoYouLike;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends FreshApp {

    /**
     * Summarizes each card as identity:type:count, with null data counted as 0. For example,
     * "top_apps:2:3" is type 2 holding three apps.
     */
    private static List<String> shown() {
        List<String> identities = new ArrayList<String>();
        for (HomescreenEntity2 card : WearSingleton.getInstance().getHomeController().getHomescreenElements()) {
            identities.add(card.getIdentity() + ":" + card.getType() + ":" + (card.getData() == null ? 0 : card.getData().size()));
        }
        return identities;
    }

    @Test
    public void homeShowsTheSavedOrderWithAppsAndOfflineCards() throws Exception {
        // The order is written as a raw JSON array before the activity is built, so the first load
        // already sees it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("cardShuffleList", "[\"puzzle_week\",\"do_you_like\",\"top_apps\"]").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final List<String> expected = Arrays.asList("puzzle_week:1:0", "do_you_like:4:0", "top_apps:2:3");
        Waits.until(() -> expected.equals(shown()));

        assertTrue(Screens.holder(Screens.list(home, 0), 1) instanceof CardDoYouLike.GoogleCardHolder);
        ((HomeFragment) Screens.page(home, 0)).refresh();
        // After the refresh has had time to finish, the summary must still equal the expected
        // list, with no card added twice or moved.
        Waits.settle(1500);
        assertEquals(expected, shown());
    }
}
