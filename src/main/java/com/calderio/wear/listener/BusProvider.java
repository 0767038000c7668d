/*
 * Shares one bus, created at class load, with every caller.
 */
package com.calderio.wear.listener;

/**
 * Otto Bus Provider
 */
public final class BusProvider {
	private static final MainThreadBus BUS = new MainThreadBus();

	public static MainThreadBus getInstance() {
		return BUS;
	}

}
