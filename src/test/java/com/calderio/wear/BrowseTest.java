/*
 * Robolectric tests of the home screen's browse pages and search. Each test opens the home
 * activity, shows a page by index and waits until the controller's app list for that page's type
 * holds the expected titles in order. Controls are driven through their views and holders. Results
 * are read from the controller, the toolbar subtitle and the intents started.
 */
package com.calderio.wear;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calderio.wear.adapter.AppsAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.data.WearController2;
import com.calderio.wear.util.WearConstants.WEAR_APP_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends FreshApp {

    /**
     * Titles in the controller's current order for one type, or an empty list when the type has no
     * entry yet, so a wait can begin before data arrives.
     */
    private static List<String> listed(WEAR_APP_TYPE type) {
        List<String> titles = new ArrayList<String>();
        ArrayList<WearApp> apps = WearSingleton.getInstance().getWearController2().getWearAppsData().get(type);
        if (apps != null) {
            for (WearApp app : apps) {
                titles.add(app.getTitle());
            }
        }
        return titles;
    }

    private static void expect(WEAR_APP_TYPE type, String... titles) throws Exception {
        List<String> expected = Arrays.asList(titles);
        // List.equals compares in order, so this also checks sorting; the check repeats until the
        // list matches instead of asserting once.
        Waits.until(() -> expected.equals(listed(type)));
    }

    @Test
    public void eachPageListsItsOwnRows() throws Exception {
        HomeActivity home = Screens.home();
        // Pages 1, 2 and 3 hold apps, watch faces and games.
        Screens.show(home, 1);
        expect(WEAR_APP_TYPE.APP, "Weather Glance", "Run Tracker", "Pocket Notes");
        Screens.show(home, 2);
        expect(WEAR_APP_TYPE.WATCHFACE, "Neon Face", "Classic Face");
        Screens.show(home, 3);
        expect(WEAR_APP_TYPE.GAME, "Quiz Wrist", "Star Racer", "Block Drop");
    }

    @Test
    public void filterSortModeCategoryAndClearChangeTheList() throws Exception {
        HomeActivity home = Screens.home();
        android.view.View page = Screens.show(home, 1);
        expect(WEAR_APP_TYPE.APP, "Weather Glance", "Run Tracker", "Pocket Notes");
        Spinner filter = (Spinner) page.findViewById(R.id.ui_panel_filter_spinner_filter);
        Spinner sort = (Spinner) page.findViewById(R.id.ui_panel_filter_spinner_sortby);

        // Filter position 1 keeps two rows and gives a subtitle starting with Free; position 2
        // keeps only Run Tracker and gives Paid.
        select(filter, 1);
        expect(WEAR_APP_TYPE.APP, "Weather Glance", "Pocket Notes");
        // Sort position 4 puts Pocket Notes ahead of Weather Glance and adds Best rated to the
        // subtitle.
        select(sort, 4);
        expect(WEAR_APP_TYPE.APP, "Pocket Notes", "Weather Glance");
        assertEquals("Free, Best rated", home.getToolbar().getSubtitle().toString());
        select(filter, 2);
        expect(WEAR_APP_TYPE.APP, "Run Tracker");
        assertEquals("Paid, Best rated", home.getToolbar().getSubtitle().toString());

        // Clearing restores the full list and empties the subtitle.
        page.findViewById(R.id.ui_panel_filter_clear_btn).performClick();
        expect(WEAR_APP_TYPE.APP, "Weather Glance", "Run Tracker", "Pocket Notes");
        assertEquals("", home.getToolbar().getSubtitle().toString());

        RecyclerView list = Screens.list(home, 1);
        // The header sits at position 0 of the page's list; its left button narrows the list to
        // Phone Finder and the right one brings back the apps.
        AppsAdapter.HeaderViewHolder header = (AppsAdapter.HeaderViewHolder) Screens.holder(list, 0);
        header.leftbutton.performClick();
        expect(WEAR_APP_TYPE.APP, "Phone Finder");
        // Fetched again after each change, since rebinding can put a different holder at position
        // 0.
        header = (AppsAdapter.HeaderViewHolder) Screens.holder(list, 0);
        header.rightbutton.performClick();
        expect(WEAR_APP_TYPE.APP, "Weather Glance", "Run Tracker", "Pocket Notes");

        header = (AppsAdapter.HeaderViewHolder) Screens.holder(list, 0);
        // The category spinner lists one entry ahead of the categories, so its position is the
        // array index plus one.
        select(header.category, Arrays.asList(WearController2.WEAR_APP_CATEGORIES).indexOf("Weather") + 1);
        expect(WEAR_APP_TYPE.APP, "Weather Glance");
        assertEquals("Weather", home.getToolbar().getSubtitle().toString());

        // Position 1 is the first app row, after the header.
        AppsAdapter.AppsViewHolder row = (AppsAdapter.AppsViewHolder) Screens.holder(list, 1);
        assertEquals("Install", row.install.getText().toString());
        row.install.performClick();
        Waits.settle(100);
        // Install on a row not yet installed opens that app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weatherglance",
                Screens.started().getDataString());
    }

    @Test
    public void searchListsMatchesOfThePageTypeOrNothingFound() throws Exception {
        HomeActivity home = Screens.home();
        Screens.show(home, 3);
        Waits.settle(200);
        // Search started from page 3 carries that page's type, GAME, in its intent.
        shadowOf(home).clickMenuItem(R.id.menu_item_search);
        Intent search = Screens.started();
        assertEquals(WEAR_APP_TYPE.GAME, search.getSerializableExtra("SearchType"));

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        SearchView view = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_list);
        view.setQuery("ra", false);
        // Among the games only Star Racer matches.
        Waits.until(() -> results.getAdapter().getItemCount() == 1);
        TextView title = (TextView) Screens.holder(results, 0).itemView.findViewById(R.id.list_row_search_title);
        assertEquals("Star Racer", title.getText().toString());

        view.setQuery("zz", false);
        TextView placeholder = (TextView) activity.findViewById(R.id.search_text_placeholder);
        // With no match the placeholder must both show and carry its text.
        Waits.until(() -> "Nothing found :(".contentEquals(placeholder.getText()) && placeholder.isShown());
    }

    private static void select(Spinner spinner, int position) throws Exception {
        Waits.settle(50);
        spinner.setSelection(position);
        // Calls the listener directly, with the position as both position and id, so the selection
        // takes effect without waiting for the spinner to report it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }
}
