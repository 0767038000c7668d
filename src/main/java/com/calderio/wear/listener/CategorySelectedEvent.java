/*
 * Bus message carrying a chosen category as an untyped object plus the app type it applies to;
 * receivers must cast getData.
 */
package com.calderio.wear.listener;

import com.calderio.wear.util.WearConstants;

public class CategorySelectedEvent {
	
	private Object mData;
	public WearConstants.WEAR_APP_TYPE mAppType = WearConstants.WEAR_APP_TYPE.APP;
	public CategorySelectedEvent( Object _data, WearConstants.WEAR_APP_TYPE apptype ){
		mData = _data;
		mAppType = apptype;
	}

	public  Object getData(){
		return mData;
	}
}
