/*
 * Bus message telling subscribers such as NewsFragment whether a news load finished or failed.
 */
package com.calderio.wear.listener;

public class NewsLoader {
	public enum DataState { LOADED, ERROR };
	public DataState dataState;
	public boolean moveToTop = false;
	
	public NewsLoader( DataState _dataState, boolean _moveToTop ) {
		this.dataState = _dataState;
		moveToTop = _moveToTop;
	}
	
}
