/*
 * Bus message for home screen load state and scroll-to-top; position is -1 until a caller sets it.
 */
package com.calderio.wear.listener;

public class HomeLoader {
	public enum DataState { LOADED, ERROR, LOADING, FINISHED};
	public DataState dataState;
	public boolean moveToTop = false;
	public int position = -1;
	public HomeLoader( DataState _dataState, boolean _moveToTop ) {
		this.dataState = _dataState;
		moveToTop = _moveToTop;
	}
	
}
