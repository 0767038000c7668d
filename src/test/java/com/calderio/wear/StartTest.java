/*
 * Checks that the application object and its singleton exist once the test starts, and that the
 * launcher intent opens HomeActivity with seven tabs whose titles come in a fixed order.
 */
package com.calderio.wear;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.astuetz.PagerSlidingTabStrip;
import com.calderio.wear.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends FreshApp {

    @Test
    public void launcherOpensHomeWithItsSevenPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof WearApplication);
        assertTrue(WearSingleton.getInstance() != null);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) home.findViewById(R.id.home_tabs);
        // The tab strip's first child holds one view per tab. Each is cast to TextView, so a
        // non-text tab would fail the test with a ClassCastException.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The list is compared in order, so a missing, extra or moved tab fails.
        assertEquals(Arrays.asList("Home", "Apps", "Faces", "Games", "Stuff", "News", "Manager"), titles);
    }
}
