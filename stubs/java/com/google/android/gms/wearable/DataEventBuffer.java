/*
 * Stand-in for the Wearable API: the data items that changed (the stand-in watch changes none).
 */
package com.google.android.gms.wearable;

public class DataEventBuffer {
}
