/*
 * Tests the daily new-apps check. HomeActivity schedules a repeating alarm, and the settings
 * switch and the boot receiver cancel or restore it. The service that the alarm leads to posts a
 * notification only when the backend holds more apps than the stored baseline. runDailyCheck fires
 * the alarm's PendingIntent and then builds the recorded service itself, because Robolectric only
 * records started services and does not run them.
 */
package com.calderio.wear;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.calderio.wear.apps.R;
import com.calderio.wear.notification.AutoStart;
import com.calderio.wear.notification.NewAppsNotificationService;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends FreshApp {

    /**
     * The shadow exposes the alarms the app has scheduled, so tests can read their type and
     * interval and fire their PendingIntent.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void settingsSwitchAndBootScheduleOrCancelTheDailyCheck() throws Exception {
        HomeActivity home = Screens.home();
        // Opening home alone must schedule the check with a one-day repeat.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().interval);
        home.findViewById(R.id.linearLayoutSettings).performClick();
        Intent settings = Screens.started();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        SwitchCompat newApps = (SwitchCompat) activity.findViewById(R.id.settings_new_apps_switch);
        // The switch starts on. One click turns it off and must cancel the alarm.
        assertTrue(newApps.isChecked());
        newApps.performClick();
        assertNull(alarms().peekNextScheduledAlarm());

        // While the switch is off, the boot receiver must not schedule anything. Turning the
        // switch back on must schedule a wake-up alarm.
        new AutoStart().onReceive(activity, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms().peekNextScheduledAlarm());
        newApps.performClick();
        assertEquals(AlarmManager.RTC_WAKEUP, alarms().peekNextScheduledAlarm().type);
    }

    @Test
    public void theDailyCheckNotifiesOfAppsNewerThanTheBaseline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The boot receiver schedules the alarm that runDailyCheck fires. Without it,
        // peekNextScheduledAlarm would return null there.
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        runDailyCheck();
        // The first run only stores the current app count as the baseline, expected to be 10, and
        // posts nothing.
        Waits.until(() -> android.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("newAppNumberKey", -1) == 10);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Saving one more app row raises the backend count to 11, above the baseline of 10, so the
        // next run must notify about it.
        ParseObject gem = new ParseObject("AndroidWearApp");
        gem.put("title", "Hidden Gem");
        gem.put("shortDescription", "A new board game.");
        gem.put("packageName", "com.example.hiddengem");
        gem.put("linkToIcon", "http://127.0.0.1:1337/icons/app.png");
        gem.put("category", "Board");
        gem.put("isWatchface", false);
        gem.put("isFake", false);
        gem.put("isNativeApp", 3);
        gem.put("classificationId", 11);
        gem.save();
        try {
            runDailyCheck();
            Waits.until(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        } finally {
            gem.delete();
        }
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Just found Hidden Gem", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification opens HomeActivity on page 3 through the NavigateOnStart extra.
        assertEquals(3, open.getIntExtra("NavigateOnStart", -1));
    }

    /** The alarm fires; AlarmReceiver asks for the service, which the host then starts. */
    private static void runDailyCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sending the PendingIntent delivers the broadcast. The short pause lets the receiver
        // record its service start before the test reads it.
        alarms().peekNextScheduledAlarm().operation.send();
        Waits.settle(50);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NewAppsNotificationService.class.getName(), service.getComponent().getClassName());
        // Runs the service's create and start steps with flags 0 and start id 1.
        Robolectric.buildService(NewAppsNotificationService.class, service).create().startCommand(0, 1);
    }
}
