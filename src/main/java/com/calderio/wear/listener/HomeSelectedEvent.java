/*
 * Bus message for an action on a home screen card or a link. It carries the action type plus
 * either the card entity and its position, or a link with an optional position. Each constructor
 * fills only its own fields, so the rest keep Java defaults.
 */
package com.calderio.wear.listener;

import com.calderio.wear.data.HomescreenEntity2;

/**
 * Emitted when a list row item is selected.
 */
public class HomeSelectedEvent
	{

	public enum TYPE
		{
			WEB_LINK, GOOGLE_PLAY_LINK, NOTHING, MAINBTN_CLICKED, MORE_CLICKED, DISCUSS, LONG_CLICK, SELECT_CARD, CARD_REMOVED, DISMISS_CARD, ACTION_BUTTON_CLICKED, OPEN_LINK, NAVIGATION
	}

	private TYPE type = TYPE.NOTHING;
	private HomescreenEntity2 mData;
	private int position;
	private String link;

	public HomeSelectedEvent( HomescreenEntity2 data, TYPE eventtype, int pos )
		{
		type = eventtype;
		mData = data;
		position = pos;
		}

	/**
	 * Link-only form: getData returns null and getPosition returns 0.
	 */
	public HomeSelectedEvent( TYPE eventtype, String _link )
		{
		type = eventtype;
		link = _link;
		}
	
	public HomeSelectedEvent( TYPE eventtype, String _link, int _pos )
	{
	type = eventtype;
	link = _link;
	position = _pos;
	}

	public TYPE getEventType()
		{
		return type;
		}

	public HomescreenEntity2 getData()
		{
		return mData;
		}

	public int getPosition()
		{
		return position;
		}
	
	public String getLink() {
		return link;
	}

	}
