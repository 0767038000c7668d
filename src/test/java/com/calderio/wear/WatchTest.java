package com.calderio.wear;

import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.SubMenu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calderio.wear.apps.R;
import com.calderio.wear.appmanager.Communication;
import com.calderio.wear.menu.GeneralActionProvider;
import com.calderio.wear.wearcommunication.Message;
import com.calderio.wear.wearinfo.ApplicationData;
import com.calderio.wear.wearinfo.WearInfo;
import com.google.android.gms.wearable.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchTest extends FreshApp {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerAndCardShowTheWatchStatusUntilTheWatchIsTakenAway() throws Exception {
        HomeActivity home = Screens.home("wear_info");
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.home_drawer);
        drawer.openDrawer(Gravity.LEFT, false);
        // The status arrives asynchronously, so the wait is on the model text as well as on the
        // drawer being open.
        Waits.until(() -> drawer.isDrawerOpen(Gravity.LEFT) && "Stand-in Watch".equals(text(home, R.id.textViewWearModel)));
        assertEquals("Connected", text(home, R.id.textViewWearConnectionStatus));
        assertEquals("1024/4096 Mb", text(home, R.id.textViewWearMemory));
        // UPTIME_MILLIS 3723000 ms is 3723 s, which is 1 h 2 min 3 s.
        assertEquals("1:02:03", text(home, R.id.textViewWearUpTime));
        assertEquals("2", text(home, R.id.textViewWearNumberOfApps));
        // A battery value of 0.8 is shown as a percentage with one decimal and a trailing space.
        assertEquals("80.0% ", text(home, R.id.textViewWearBatteryCharge));

        android.view.View card = Screens.holder(Screens.list(home, 0), 0).itemView;
        assertEquals("Stand-in Watch", ((TextView) card.findViewById(R.id.textViewCardWearModel)).getText().toString());
        assertEquals("1024/4096 Mb", ((TextView) card.findViewById(R.id.textViewCardWearInternalStorageSpace)).getText().toString());

        // setPresent posts onPeerDisconnected to the listeners, and the fields then fall back to
        // dash placeholders.
        StandInWatch.setPresent(home, false);
        Waits.until(() -> "Not Connected".equals(text(home, R.id.textViewWearConnectionStatus)));
        assertEquals("-", text(home, R.id.textViewWearModel));
        assertEquals("-/- Mb", text(home, R.id.textViewWearMemory));
    }

    @Test
    public void managerListsTheWatchAppsFiltersThemAndOpensDetails() throws Exception {
        HomeActivity home = Screens.home();
        android.view.View manager = Screens.show(home, 6);
        ListView apps = (ListView) manager.findViewById(R.id.listViewApplications);
        TextView status = (TextView) manager.findViewById(R.id.txtViewAppManagerStatus);
        // 4 is every entry of StandInWatch.APPS, system apps included.
        Waits.until(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 4);

        home.getToolbar().getMenu().performIdentifierAction(R.id.menu_manager_refresh, 0);
        // Checked at once, before the looper is idled: the refresh clears the list and shows the
        // loading text synchronously, and the new answer is only posted.
        assertEquals("Loading...", status.getText().toString());
        assertEquals(0, apps.getAdapter().getCount());
        Waits.until(() -> apps.getAdapter().getCount() == 4);

        GeneralActionProvider filter = (GeneralActionProvider) MenuItemCompat.getActionProvider(
                home.getToolbar().getMenu().findItem(R.id.menu_manager_general));
        // The action provider's submenu is never opened in a test, so a throwaway PopupMenu's menu
        // supplies a SubMenu for it to fill.
        SubMenu choices = new PopupMenu(home, status).getMenu().addSubMenu("filter");
        filter.onPrepareSubMenu(choices);
        choices.performIdentifierAction(9, 0);
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("Step Counter", ((com.calderio.wear.data.ApplicationData) apps.getAdapter().getItem(0)).name);
        choices.performIdentifierAction(0, 0);
        assertEquals(4, apps.getAdapter().getCount());

        // Position 2 of the unfiltered list must be Step Counter, the third entry of APPS, so the
        // test relies on the list keeping the watch's order.
        apps.performItemClick(apps.getAdapter().getView(2, null, apps), 2, 2);
        Intent details = Screens.started();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the details page is built from
        // the recorded intent.
        DetailsActivity page = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertEquals("Step Counter", ((TextView) page.findViewById(R.id.details_name)).getText().toString());
        assertEquals("com.example.steps", ((TextView) page.findViewById(R.id.details_package)).getText().toString());
    }

    @Test
    public void managerWithoutAWatchSaysSo() throws Exception {
        // The watch is taken away before HomeActivity exists, so no node is connected when the
        // manager first asks.
        StandInWatch.setPresent(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Screens.home();
        TextView status = (TextView) Screens.show(home, 6).findViewById(R.id.txtViewAppManagerStatus);
        // A fixed wait is used because the expected text must still be there after any answer
        // could have come.
        Waits.settle(500);
        assertEquals("No connection with Wear smartwatch...", status.getText().toString());
    }

    @Test
    public void watchSideAnswersRequestsWithThisDevicesStatusAndPackages() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The app's reply carries non-empty content, so StandInWatch.receive keeps it instead of
        // answering it.
        StandInWatch.sendToPhone(app, Message.serialize(new Message("GetWearStatus", "")));
        Waits.settle(200);
        // The test expects this plain path to make the app start the Communication service, as
        // checked next.
        StandInWatch.sendToPhone(app, "ping");
        Waits.settle(200);
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(Communication.class.getName(), asked.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built from the recorded
        // intent and given create and onStartCommand by hand.
        Robolectric.buildService(Communication.class, asked).create().startCommand(0, 1);
        Waits.settle(300);

        WearInfo status = null;
        List<ApplicationData> packages = null;
        String plainList = null;
        for (String kept : StandInWatch.keptMessages()) {
            // A kept message starting with "[" is taken as the plain package list and is not
            // parsed as a Message.
            if (kept.startsWith("[")) {
                plainList = kept;
                continue;
            }
            Message message = Message.deserialize(kept);
            if ("GetWearStatus".equals(message.type)) {
                status = WearInfo.deserialize(message.content);
            } else if ("GetAppList".equals(message.type)) {
                packages = ApplicationData.deserialize(message.content);
            }
        }
        assertEquals(0.5f, status.batteryCharge, 0.001f);
        assertEquals(android.os.Build.MODEL, status.deviceName);
        assertTrue(packages.stream().anyMatch(p -> "com.calderio.wear.apps".equals(p.packageName)));
        assertTrue(plainList.contains("com.calderio.wear.apps"));
    }
}
