/*
 * Message sent for a tapped news row; NewsFragment opens the entry's link for OPEN and starts the
 * rating flow for any other type.
 */
package com.calderio.wear.listener;

import com.calderio.wear.data.news.Entry;

/**
 * Emitted when a list row item is selected.
 */
public class NewsSelectedEvent {

	public enum TYPE {
		NOTHING, OPEN, DISCUSS
	}

	private TYPE type = TYPE.NOTHING;
	private Entry mData;
	private int position;

	public NewsSelectedEvent( Entry data, TYPE eventtype, int pos ) {
		type = eventtype;
		mData = data;
		position = pos;
	}

	public TYPE getEventType() {
		return type;
	}

	public Entry getData() {
		return mData;
	}

	public int getPosition() {
		return position;
	}
}
