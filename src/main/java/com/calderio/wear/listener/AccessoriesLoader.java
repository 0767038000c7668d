/*
 * Bus message reporting whether an accessories load finished or failed, and whether to jump to the
 * top.
 */
package com.calderio.wear.listener;

public class AccessoriesLoader {
	public enum DataState { LOADED, ERROR };
	public DataState dataState;
	public boolean moveToTop = false;
	
	public AccessoriesLoader( DataState _dataState, boolean _moveToTop ) {
		this.dataState = _dataState;
		moveToTop = _moveToTop;
	}
	
}
