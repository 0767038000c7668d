/*
 * Shared helpers that open the app's screens and find their parts. home optionally saves a card
 * order, builds a visible HomeActivity, and waits until cards are present and every app-carrying
 * card has its apps. The other helpers find pager pages by their fragment tag, get view holders by
 * forcing list layout, and take the next started intent. homeController keeps the last built
 * controller so tests can drive its lifecycle afterwards.
 */
package com.calderio.wear;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.CardSettings;
import com.calderio.wear.data.HomescreenEntity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens the app's screens as a user would reach them, and finds their parts. */
final class Screens {

    /**
     * Each call to home overwrites this value. Tests that pause or resume through it act on the
     * most recent home activity.
     */
    static ActivityController<HomeActivity> homeController;

    private Screens() {
    }

    /** HomeActivity with the given saved card order (none: the app's own first order), home loaded. */
    static HomeActivity home(String... cardOrder) throws Exception {
        // With no arguments, the preferences are not touched, so whatever order is already stored
        // or the app's own first order applies.
        if (cardOrder.length > 0) {
            ArrayList<String> order = new ArrayList<String>();
            for (String identity : cardOrder) {
                order.add(identity);
            }
            new CardSettings(RuntimeEnvironment.getApplication()).saveShuffleList(order);
        }
        homeController = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = homeController.get();
        // The wait ends only when at least one card exists and no card with getContainsApps has an
        // empty list. A card whose apps never arrive keeps it waiting.
        Waits.until(() -> cards().size() > 0 && !appsPending());
        return home;
    }

    static List<String> cards() {
        List<String> identities = new ArrayList<String>();
        for (HomescreenEntity2 card : WearSingleton.getInstance().getHomeController().getHomescreenElements()) {
            identities.add(card.getIdentity());
        }
        return identities;
    }

    private static boolean appsPending() {
        for (HomescreenEntity2 card : WearSingleton.getInstance().getHomeController().getHomescreenElements()) {
            if (card.getContainsApps() && card.getData().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static Fragment page(HomeActivity home, int page) {
        // Fragment pages are found by the tag FragmentPagerAdapter gives them. The result is null
        // for a page that has not been created yet.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":" + page);
    }

    /** Turns the home pager to the page (0 Home ... 6 Manager) and gives the page's view. */
    static View show(HomeActivity home, int page) {
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(page);
        // getView is called on the found page, so asking for a page the pager has not created
        // fails with a NullPointerException.
        return page(home, page).getView();
    }

    static RecyclerView list(HomeActivity home, int page) {
        return (RecyclerView) page(home, page).getView().findViewById(R.id.list);
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) throws Exception {
        // The list is measured and laid out at a fixed 1080 by 4000 px on every poll until the
        // position has a bound holder. Without a layout pass, findViewHolderForAdapterPosition
        // finds nothing.
        list.scrollToPosition(position);
        Waits.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The activity the app asked to start last. */
    static Intent started() {
        // The intent is taken off Robolectric's queue, so a second call returns the next one, or
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearPrefs() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }
}
