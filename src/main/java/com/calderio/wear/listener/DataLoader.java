/*
 * Holds one load-progress state for bus messages; with no constructor, dataState stays null until
 * assigned.
 */
package com.calderio.wear.listener;

public class DataLoader
	{

	public enum DataState { ACCESSORIES_LOADING, ACCESSORIES_FINISHED, NEWS_LOADING, NEWS_FINISHED, NEWS_HIDE, LOADING, FINISHED_CATEGORY_SYNC, LOADING_CACHE_FAILED, FINISHED_CACHE_LOADED, FINISHED_APPS_SYNC, FINISHED_HOME_SYNC, FILTER_CHANGED, ERROR,  SWITCH_CHAT};

	public DataState dataState;

	}
