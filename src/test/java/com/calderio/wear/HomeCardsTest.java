/*
 * Tests the home screen's cards: the buttons of each card style, the events posted on the bus, and
 * the popup menu actions that change the saved card order. Each test seeds a card order through
 * Screens.home and reaches view holders by forcing list layout. Results are checked as the intents
 * the app started, the pager's current page, and the order CardSettings keeps. The pick helper
 * drives CardSelectionActivity to choose one card identity, then ends that activity.
 */
package com.calderio.wear;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.calderio.wear.apps.R;
import com.calderio.wear.cardhelper.CardGoogleStyle;
import com.calderio.wear.cardhelper.CardGoogleStyleMore;
import com.calderio.wear.cardhelper.CardLongPreview;
import com.calderio.wear.cardhelper.CardShortPreview;
import com.calderio.wear.data.CardSettings;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.fragment.AppsFragment;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest extends FreshApp {

    @Test
    public void cardButtonsNavigateAndOpenLinks() throws Exception {
        // With this order, the three cards sit at list positions 0, 1 and 2.
        HomeActivity home = Screens.home("top_apps", "puzzle_week", "new_faces");
        RecyclerView list = Screens.list(home, 0);
        CardGoogleStyle.GoogleCardHolder top = (CardGoogleStyle.GoogleCardHolder) Screens.holder(list, 0);

        top.linearLayoutApp01.performClick();
        Waits.settle(100);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.runtracker",
                Screens.started().getDataString());

        CardLongPreview.ElementHolder puzzle = (CardLongPreview.ElementHolder) Screens.holder(list, 1);
        puzzle.mBtn.performClick();
        Waits.settle(100);
        assertEquals("https://example.com/puzzle-week", Screens.started().getDataString());

        // The card's data list is changed in place, so notifyItemChanged is needed to rebind the
        // holder with the emptied list before its button is clicked.
        HomescreenEntity2 faces = WearSingleton.getInstance().getHomeController().getHomescreenElements().get(2);
        faces.getData().clear();
        list.getAdapter().notifyItemChanged(2);
        ((CardShortPreview.HalfElementHolder) Screens.holder(list, 2)).mBtn.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.classicface", Screens.started().getDataString());

        HomescreenEntity2 puzzleWeek = WearSingleton.getInstance().getHomeController().getHomescreenElements().get(1);
        // Copies the top card's first app into the puzzle card. After the rebind, that card shows
        // its More button, which is checked further down.
        puzzleWeek.getData().add(WearSingleton.getInstance().getHomeController().getHomescreenElements().get(0).getData().get(0));
        list.getAdapter().notifyItemChanged(1);
        // This holder is taken before the pager moves, and it is used after the top card's More
        // click.
        CardLongPreview.ElementHolder puzzleWithApps = (CardLongPreview.ElementHolder) Screens.holder(list, 1);

        // More on the top card must switch the pager to page 1 and filter it. The test waits first
        // for the toolbar subtitle, then for the APP list to shrink to a single entry.
        top.buttonMore.performClick();
        final AppsFragment apps = (AppsFragment) Screens.page(home, 1);
        Waits.until(() -> "Productivity".equals(String.valueOf(home.getToolbar().getSubtitle())));
        assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
        Waits.until(() -> WearSingleton.getInstance().getWearController2().getWearAppsData()
                .get(com.calderio.wear.util.WearConstants.WEAR_APP_TYPE.APP).size() == 1);
        assertEquals("Pocket Notes", WearSingleton.getInstance().getWearController2().getWearAppsData()
                .get(com.calderio.wear.util.WearConstants.WEAR_APP_TYPE.APP).get(0).getTitle());

        // More on the puzzle card, which now holds an app, must switch the pager to page 3.
        assertEquals(View.VISIBLE, puzzleWithApps.mBtnMore.getVisibility());
        puzzleWithApps.mBtnMore.performClick();
        Waits.until(() -> ((android.support.v4.view.ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem() == 3);
    }

    @Test
    public void moreOpensTheCardsAppListAndMainButtonsOpenTheirLinks() throws Exception {
        HomeActivity home = Screens.home("top_apps");
        HomescreenEntity2 top = WearSingleton.getInstance().getHomeController().getHomescreenElements().get(0);
        // The event is posted straight on the bus, without any view. With type 1, MORE_CLICKED
        // must start HomeListActivity instead of turning the pager.
        top.setType(1);
        BusProvider.getInstance().post(new HomeSelectedEvent(top, HomeSelectedEvent.TYPE.MORE_CLICKED, 0));
        Intent more = Screens.started();
        assertEquals(HomeListActivity.class.getName(), more.getComponent().getClassName());
        HomeListActivity appList = Robolectric.buildActivity(HomeListActivity.class, more).setup().get();
        assertEquals("Top apps", appList.getSupportActionBar().getTitle());
        // The list screen must show one row per app of the top card, three in this seeded order.
        assertEquals(3, ((RecyclerView) appList.findViewById(R.id.list)).getAdapter().getItemCount());

        // The card is built from a Parse row that is never saved, so only the fields put here are
        // set on it.
        ParseObject row = ParseObject.create("Homescreen_Cards");
        row.put("type", "google_style");
        row.put("action_button_link", "https://example.com/offer");
        HomescreenEntity2 card = new HomescreenEntity2();
        card.populateData(row);
        BusProvider.getInstance().post(new HomeSelectedEvent(card, HomeSelectedEvent.TYPE.MAINBTN_CLICKED, 0));
        assertEquals("https://example.com/offer", Screens.started().getDataString());

        // With type 3, the same main-button event must open a VIEW intent whose data is some
        // address followed by "/" and the card's link.
        card.setType(3);
        BusProvider.getInstance().post(new HomeSelectedEvent(card, HomeSelectedEvent.TYPE.MAINBTN_CLICKED, 0));
        Intent product = Screens.started();
        assertEquals(Intent.ACTION_VIEW, product.getAction());
        assertTrue(product.getDataString().endsWith("/https://example.com/offer"));
    }

    @Test
    public void removeReplaceAndAddChangeTheSavedOrder() throws Exception {
        HomeActivity home = Screens.home("top_apps", "puzzle_week", "new_faces");
        RecyclerView list = Screens.list(home, 0);
        CardSettings settings = new CardSettings(RuntimeEnvironment.getApplication());

        CardGoogleStyle.GoogleCardHolder top = (CardGoogleStyle.GoogleCardHolder) Screens.holder(list, 0);
        // The shadow hands back the menu's click listener, so an item is chosen without the popup
        // being displayed.
        top.imageButtonMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem remove = menu.getMenu().findItem(R.id.item_remove);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(remove);
        Waits.settle(100);
        // Removing a card must change both the live card list and the saved order.
        assertEquals(Arrays.asList("puzzle_week", "new_faces"), Screens.cards());
        assertEquals(Arrays.asList("puzzle_week", "new_faces"), settings.getShuffleList());

        CardLongPreview.ElementHolder puzzle = (CardLongPreview.ElementHolder) Screens.holder(list, 0);
        puzzle.imageButtonMenu.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_replace));
        // Replace keeps the position: puzzle_week at index 0 becomes top_apps.
        pick(Screens.started(), "top_apps");
        assertEquals(Arrays.asList("top_apps", "new_faces"), settings.getShuffleList());

        // The last adapter position holds the add entry. Adding a card appends it at the end of
        // the saved order.
        Screens.holder(list, list.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.textViewMore).performClick();
        pick(Screens.started(), "wear_info");
        assertEquals(Arrays.asList("top_apps", "new_faces", "wear_info"), settings.getShuffleList());

        // Identities that are not in the order must leave it unchanged for both remove and switch.
        settings.removeCardByIdentifier("no_such_card");
        settings.switchCards("no_such_card", "puzzle_week");
        assertEquals(Arrays.asList("top_apps", "new_faces", "wear_info"), settings.getShuffleList());

        // After a pause and resume of the home activity, the live cards must again match the saved
        // order.
        Screens.homeController.pause().resume();
        Waits.until(() -> Screens.cards().equals(Arrays.asList("top_apps", "new_faces", "wear_info")));
    }

    /**
     * Finds the offered card whose tagged entity has the given identity, clicks it, and expects
     * the selection activity to finish. The activity is then torn down so it does not outlive the
     * choice. If no card matches, the method throws.
     */
    private static void pick(Intent selection, String identity) throws Exception {
        assertEquals(CardSelectionActivity.class.getName(), selection.getComponent().getClassName());
        ActivityController<CardSelectionActivity> controller = Robolectric.buildActivity(CardSelectionActivity.class, selection).setup();
        CardSelectionActivity activity = controller.get();
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.list);
        // Options load asynchronously, so the method waits for at least two before searching.
        Waits.until(() -> cards.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = Screens.holder(cards, i);
            View cardView = holder.itemView.findViewById(R.id.cardViewFullBanner);
            if (identity.equals(((HomescreenEntity2) cardView.getTag()).getIdentity())) {
                cardView.performClick();
                assertTrue(activity.isFinishing());
                controller.pause().stop().destroy();
                return;
            }
        }
        throw new AssertionError(identity + " not offered");
    }
}
