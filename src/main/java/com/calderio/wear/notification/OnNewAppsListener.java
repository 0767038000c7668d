/*
 * Callback pair through which NewAppsFinder.checkForNewApps reports either the list of new apps or
 * the Parse query error.
 */
package com.calderio.wear.notification;

import com.calderio.wear.data.WearApp;
import com.parse.ParseException;

import java.util.ArrayList;

public interface OnNewAppsListener {

	public void onNewAppsQueryCompleted(ArrayList<WearApp> wearAppsList);
	public void onNewAppsQueryError(ParseException e);
	
}
