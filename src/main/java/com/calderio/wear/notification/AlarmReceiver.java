/*
 * Receives a broadcast and starts NewAppsNotificationService under a wake lock, which the service
 * releases through completeWakefulIntent when its query ends.
 */
package com.calderio.wear.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, NewAppsNotificationService.class);
		startWakefulService(context, i);
	}
}
