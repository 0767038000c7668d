/*
 * Detects apps added since the last check by comparing each server record's classificationId with
 * the highest one stored in shared preferences. checkForNewApps reads the stored number, runs a
 * background Parse query for non-fake records above it, stores the new maximum and hands either
 * the apps or the error to the listener.
 */
package com.calderio.wear.notification;

import android.content.Context;
import android.util.Log;

import com.calderio.wear.data.WearApp;
import com.calderio.wear.util.WearUtilities;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAppsFinder {

	public static int getLatestNewAppNumber(Context context) {
		// Returns -1 when nothing is stored yet, and checkForNewApps treats that value as a first
		// run.
		return WearUtilities.getSharedPrefsString(context, "newAppNumberKey", -1);
	}

	public static void saveLatestNewAppNumber(Context context, int sLatestNewAppNumber) {
		WearUtilities.writeToSharedPrefs(context, "newAppNumberKey", sLatestNewAppNumber);
	}

	public static void checkForNewApps(final Context context, final OnNewAppsListener onNewAppsListener) {

		String[] keysOfWearApp = new String[]{"appWasUpdatedOn", "packageName", 
				"category", "shortDescription", "isFake", "isNew",  "linkToApp", "linkToIcon", "price",
				"rating", "title", "isWatchface", "isPromoted", "groupFilter", "appWasPromotedOn", "isNativeApp", "classificationId"};
		
		final int classificationId = getLatestNewAppNumber(context);
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("AndroidWearApp");
		query.selectKeys(Arrays.asList(keysOfWearApp));
		query.whereEqualTo("isFake", false);
		// Uses a strict comparison so the app holding the stored id is not returned again; with 40
		// stored, only ids 41 and up come back.
		query.whereGreaterThan("classificationId", classificationId);
		query.addDescendingOrder("classificationId");
		query.findInBackground(new FindCallback<ParseObject>() {

			@Override
			public void done(List<ParseObject> result, ParseException e) {
				ArrayList<WearApp> wearAppsList = new ArrayList<WearApp>();
				if (e == null) {
					// Starts from the stored value, so an empty result writes the same number back
					// instead of lowering it.
					int updatedClassificationId = classificationId;

					for (int i = 0; i < result.size(); i++) {
						ParseObject parseObject = result.get(i);
						wearAppsList.add(new WearApp(parseObject));
						if (parseObject.getInt("classificationId") > updatedClassificationId) updatedClassificationId = parseObject.getInt("classificationId");
						
					}
					
					Log.d("NewAppsFinder", "Prejšnji classificationId: " + classificationId);
					Log.d("NewAppsFinder", "Najnoveši classificationId: " + updatedClassificationId);
					// The new maximum is saved before the listener runs, so the next check starts
					// after the newest app seen.
					NewAppsFinder.saveLatestNewAppNumber(context, updatedClassificationId);
					
					// On the first run only the baseline is stored, nothing is reported
					if (classificationId == -1) wearAppsList.clear();
					onNewAppsListener.onNewAppsQueryCompleted(wearAppsList);
				} else {
					// On error the stored number is left unchanged, so the next check queries the
					// same range again.
					onNewAppsListener.onNewAppsQueryError(e);
				}
			}
		});
	}
}
