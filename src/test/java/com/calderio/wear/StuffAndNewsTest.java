/*
 * Tests the accessories page and the news page. Accessories are checked through the controller's
 * list after sort and category choices, then through the product link built from the first item's
 * ASIN. News is checked through the merged entry order, the link and source shown for one entry,
 * and an entry's update time under another default time zone.
 */
package com.calderio.wear;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.calderio.wear.adapter.AccessoriesAdapter;
import com.calderio.wear.adapter.NewsAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AccessoriesEntity;
import com.calderio.wear.data.news.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StuffAndNewsTest extends FreshApp {

    private static List<String> accessories() {
        List<String> titles = new ArrayList<String>();
        for (AccessoriesEntity accessory : WearSingleton.getInstance().getAccessoriesController().getAllAccessories()) {
            titles.add(accessory.getTitle());
        }
        return titles;
    }

    private static void expect(String... titles) throws Exception {
        // Titles are compared in order, so this checks both which accessories remain and how they
        // are sorted.
        Waits.until(() -> Arrays.asList(titles).equals(accessories()));
    }

    @Test
    public void stuffListsActiveAccessoriesByCategoryAndSortAndOpensTheProductPage() throws Exception {
        HomeActivity home = Screens.home();
        Spinner sort = (Spinner) Screens.show(home, 4).findViewById(R.id.ui_panel_filter_spinner_sortby);
        // Before any choice, the three accessories appear in this order.
        expect("Charging Cable", "Leather Strap", "Screen Guard");

        Waits.settle(50);
        // Sort entry 1 reorders the same three items. The subtitle check further down names that
        // sort "Cheapest".
        sort.getOnItemSelectedListener().onItemSelected(sort, null, 1, 1);
        expect("Screen Guard", "Charging Cable", "Leather Strap");

        RecyclerView list = Screens.list(home, 4);
        AccessoriesAdapter.HeaderViewHolder header = (AccessoriesAdapter.HeaderViewHolder) Screens.holder(list, 0);
        // Position 0 is the header holding the category spinner. Category entry 2 leaves only the
        // strap.
        header.category.getOnItemSelectedListener().onItemSelected(header.category, null, 2, 2);
        expect("Leather Strap");
        // The subtitle joins the chosen category and sort with a comma.
        assertEquals("Straps & Bands, Cheapest", home.getToolbar().getSubtitle().toString());

        // After filtering, position 1 is the single row below the header.
        AccessoriesAdapter.AccessoriesViewHolder row = (AccessoriesAdapter.AccessoriesViewHolder) Screens.holder(list, 1);
        row.button.performClick();
        String asin = WearSingleton.getInstance().getAccessoriesController().getAllAccessories().get(0).getAsin();
        // The product link is the fixed product-page prefix followed by the item's ASIN.
        assertEquals("https://www.amazon.com/dp/" + asin, Screens.started().getDataString());
    }

    /** Rows without a featured number or "active", feed titles without a type and entries without a link. */
    @Test
    public void newsMergesActiveParseNewsWithTheFeedFeaturedFirstAndOpensTheLink() throws Exception {
        HomeActivity home = Screens.home();
        Screens.show(home, 5);
        final List<String> expected = Arrays.asList("Featured watch review", "Weekly app roundup",
                "Strap sale this week", "New watch faces arrive", "Straps explained", "Battery tips for your watch");
        Waits.until(() -> {
            List<String> titles = new ArrayList<String>();
            for (Entry entry : WearSingleton.getInstance().getNewsController().getNewsDiggest().getBothEntries_filtered()) {
                titles.add(entry.getTitle());
            }
            return expected.equals(titles);
        });

        RecyclerView list = Screens.list(home, 5);
        // Position 3 is the fourth entry, "New watch faces arrive". Its button opens the feed's
        // redirect address as given.
        NewsAdapter.NewsViewHolder story = (NewsAdapter.NewsViewHolder) Screens.holder(list, 3);
        story.button.performClick();
        assertEquals("https://www.google.com/url?rct=j&sa=t&url=https://www.example.org/faces-arrive", Screens.started().getDataString());
        // The subtitle text is cut after "via ", and what remains must be the host of the entry's
        // target.
        assertEquals("example.org", story.subtitle.getText().toString().replaceAll(".*via ", ""));

        TimeZone zone = TimeZone.getDefault();
        try {
            // A default zone far from UTC shows whether the update time is kept as an absolute
            // instant. The zone is restored in finally so later tests keep the original one.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            Entry faces = WearSingleton.getInstance().getNewsController().getNewsDiggest().getBothEntries_filtered().get(3);
            assertEquals(Instant.parse("2026-11-30T09:00:00Z").toEpochMilli(), faces.getUpdated().getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
