/*
 * Schedules, cancels and posts the new-apps notification. scheduleNotificationUpdater and
 * stopNotificationUpdater build the same broadcast PendingIntent, so cancelling matches the alarm
 * that scheduling set. postNavigationNotification posts a notification whose tap reopens
 * HomeActivity with a destination screen number as an extra.
 */
package com.calderio.wear.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.calderio.wear.HomeActivity;
import com.calderio.wear.apps.R;

import java.util.Calendar;

public class Notifications {

	private static PendingIntent constructPendingIntent(Context context) {
		
		Intent alarmIntent = new Intent("NotifiationUpdateAlarm");
		// The same action and request code 0 on every call yield a matching PendingIntent, so
		// rescheduling replaces the earlier alarm instead of adding a second one.
		return PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		
	}
	
	public static boolean getNotificationStatus(Context context, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("newAppsNotificationKey", defaultValue);
	}
	
	public static void scheduleNotificationUpdater(Context context, int hourAt, int delay) {
		
		final long ALARM_INTERVAL = AlarmManager.INTERVAL_DAY;
		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Calendar notificationCalendar = Calendar.getInstance();
		Calendar currentTime = Calendar.getInstance();
		// If the hour has already passed today, start tomorrow
		if (currentTime.get(Calendar.HOUR_OF_DAY) < hourAt) {
		} else {
			notificationCalendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		// For example, at 14:30 with hourAt 11 the calendar moves to tomorrow and is then set to
		// 11:00:00; at 09:00 it stays at today 11:00:00. Milliseconds are not cleared.
		notificationCalendar.set(Calendar.HOUR_OF_DAY, hourAt);
		notificationCalendar.set(Calendar.MINUTE, 0);
		notificationCalendar.set(Calendar.SECOND, 0);
		
		long nextAlarmTimeInMillis = notificationCalendar.getTimeInMillis();
		
		// RTC_WAKEUP wakes the device when the alarm fires, and the inexact repeat lets the system
		// shift each daily delivery.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextAlarmTimeInMillis, ALARM_INTERVAL, constructPendingIntent(context));	
	}
	
	public static void stopNotificationUpdater(Context context) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		alarmManager.cancel(constructPendingIntent(context));
	}
	
	public static void postNavigationNotification(Context context, String notificationTitle, String notificationText, int destinationFragment) {

		Intent notificationIntent = new Intent(context, HomeActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is brought to the front and
		// receives the intent instead of a new instance being created.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.setAction("wearHqActionTest");
		notificationIntent.putExtra("NavigateOnStart", destinationFragment);
		// FLAG_UPDATE_CURRENT makes the new destination extra replace the extra in any earlier
		// pending intent for the same action.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification n = new Notification.Builder(context)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(notificationTitle)
		.setContentText(notificationText)
		.setContentIntent(intent).setTicker(notificationText).setAutoCancel(true).getNotification();

		publishNotification(context, n);
	}
	
	private static void publishNotification(Context context, Notification n) {
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 means each new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(0, n);
	}
	
}
