/*
 * Bus message for an action on a listed app, such as install, settings, mode switches, filters or
 * sorting. It carries the action type, the app (possibly null for list-wide actions) and its row
 * position.
 */
package com.calderio.wear.listener;

import com.calderio.wear.data.WearApp;
import com.calderio.wear.util.WearConstants;

/**
 * Emitted when a list row item is selected.
 */
public class AppSelectedEvent {

	public enum TYPE {
		NOTHING, INSTALL, SETTINGS, DISCUSS, PHONEMODE, WATCHMODE, OPENFILTERS, CLEARFILTERS, FILTERSELECTED, SORTSELECTED
	}

	/**
	 * Public and mutable, unlike the other fields; the three-argument constructor leaves it at
	 * APP, and only the four-argument form sets it.
	 */
	public WearConstants.WEAR_APP_TYPE mAppType = WearConstants.WEAR_APP_TYPE.APP;
	private TYPE type = TYPE.NOTHING;
	private WearApp mData;
	private int position;

	public AppSelectedEvent( WearApp data, TYPE eventtype, int pos ) {
		type = eventtype;
		mData = data;
		position = pos;
	}

	public AppSelectedEvent( WearApp data, TYPE eventtype, WearConstants.WEAR_APP_TYPE apptype, int pos ) {
		type = eventtype;
		mData = data;
		position = pos;
		mAppType = apptype;
	}
	
	public TYPE getEventType() {
		return type;
	}

	public WearApp getData() {
		return mData;
	}

	public int getPosition() {
		return position;
	}
}
