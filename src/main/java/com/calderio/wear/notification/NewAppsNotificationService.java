/*
 * Handles each wakeful intent by starting a new-apps check. When the check finds apps, it vibrates
 * and posts a notification that names one of them and opens that app's screen. onHandleIntent
 * queues the intent before starting the asynchronous query. Each completed or failed callback then
 * polls the oldest queued intent and releases its wake lock, so each query must end in exactly one
 * callback.
 */
package com.calderio.wear.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;

import com.calderio.wear.cardhelper.NavigationConverter;
import com.calderio.wear.data.WearApp;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NewAppsNotificationService extends IntentService implements OnNewAppsListener {

	/**
	 * One entry per handled intent, oldest first: each query callback releases one wake lock.
	 */
	final ConcurrentLinkedQueue<Intent> intents = new ConcurrentLinkedQueue<Intent>();
	
	public NewAppsNotificationService() {
		super("NewAppsNotificationService");
	}

	public NewAppsNotificationService(String name) {
		super(name);
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Queued before the query starts, so the callback always finds an intent to poll.
		this.intents.add(intent);
		doWork();
	}

	private void doWork() {
		NewAppsFinder.checkForNewApps(this, this);
	}

	@Override
	public void onNewAppsQueryCompleted(ArrayList<WearApp> wearAppsList) {
		if (wearAppsList.size() > 0) {

			Vibrator v = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
            
			String notificationContent = "";
			int showcasedApp;
			if (wearAppsList.size() == 1) {
				notificationContent = "Just found " + wearAppsList.get(0).getTitle();
				showcasedApp = 0;
			} else {
				// With 4 apps this picks an index from 0 to 3 and gives "Just found X and 3
				// others"; with 2 apps it gives "and 1 other", with no trailing s.
				showcasedApp = randomWithRange(0, wearAppsList.size() - 1);
				notificationContent = "Just found " + wearAppsList.get(showcasedApp).getTitle() + " and " + Integer.toString(wearAppsList.size() - 1) + " other";
				if (wearAppsList.size() - 1 > 1) notificationContent += "s";
			}
			int destinationFragment = NavigationConverter.getFragmentNumber(this, wearAppsList.get(showcasedApp));
			
			Notifications.postNavigationNotification(this, "WearHq", notificationContent, destinationFragment);
		}
		// Runs whether or not a notification was posted, so an empty result still releases the
		// wake lock.
		putDeviceBackToSleep(intents.poll());
	}

	/**
	 * Both bounds are inclusive: Math.random() lies in [0,1), and scaling by range then truncating
	 * gives 0 to 3 for min 0 and max 3.
	 */
	int randomWithRange(int min, int max)
	{
	   int range = (max - min) + 1;     
	   return (int)(Math.random() * range) + min;
	}
	
	@Override
	public void onNewAppsQueryError(ParseException e) {
		putDeviceBackToSleep(intents.poll());
	}
	
	private void putDeviceBackToSleep(Intent intent) {
		AlarmReceiver.completeWakefulIntent(intent);
	}
}
