/*
 * Bus message reporting whether an app list load finished or failed, whether to scroll to the top,
 * and which app type it concerns.
 */
package com.calderio.wear.listener;

import com.calderio.wear.util.WearConstants;

public class AppsLoader {
	public enum DataState {
		LOADED, ERROR
	};

	public DataState dataState;
	public boolean moveToTop = false;
	public WearConstants.WEAR_APP_TYPE mAppType;

	public AppsLoader( DataState _dataState, boolean _moveToTop, WearConstants.WEAR_APP_TYPE apptype ) {
		this.dataState = _dataState;
		moveToTop = _moveToTop;
		mAppType = apptype;
	}

}
