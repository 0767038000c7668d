/*
 * Message pairing an accessory row with the chosen action and its list position; fields are
 * private with getters only, so receivers branch on getEventType.
 */
package com.calderio.wear.listener;

import com.calderio.wear.data.AccessoriesEntity;

/**
 * Emitted when a list row item is selected.
 */
public class AccessorySelectedEvent {

	public enum TYPE {
		NOTHING, OPEN, DISCUSS
	}

	private TYPE type = TYPE.NOTHING;
	private AccessoriesEntity mData;
	private int position;

	public AccessorySelectedEvent( AccessoriesEntity data, TYPE eventtype, int pos ) {
		type = eventtype;
		mData = data;
		position = pos;
	}

	public TYPE getEventType() {
		return type;
	}

	public AccessoriesEntity getData() {
		return mData;
	}

	public int getPosition() {
		return position;
	}

}
