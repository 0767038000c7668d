/*
 * On any broadcast it receives, re-arms or cancels the daily new-apps alarm according to the
 * stored preference, which counts as enabled when it was never set.
 */
package com.calderio.wear.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

public class AutoStart extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i("Autostart", "started");
        
		PreferenceManager.getDefaultSharedPreferences(context);
		boolean isUpdaterEnabled = Notifications.getNotificationStatus(context, true);
		if (isUpdaterEnabled) {
			// Schedules the alarm for hour 11 each day; scheduleNotificationUpdater never reads
			// the -1 delay argument.
			Notifications.scheduleNotificationUpdater(context, 11, -1);
		} else {
			Notifications.stopNotificationUpdater(context);
		}
    }
}
