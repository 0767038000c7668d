/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.calderio.wear.listener;

public interface DataListener {

}
