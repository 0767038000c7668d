/*
 * Merges entries parsed from the XML feed with entries added one by one through addParseEntry,
 * once both sources report completion. mergeFeed supplies the XML entries, and the two mark
 * methods each set a flag and call bothCompleted. bothCompleted acts only when both flags are set
 * and XML entries exist. It then builds a sorted combined list and a filtered list of visible
 * entries with short URLs, and posts a LOADED NewsLoader event on the bus.
 */
package com.calderio.wear.data.news;

import android.util.Log;

import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.NewsLoader;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Feed {
	@Element
	private String title;
	@Element
	private String updated;
	@ElementList(inline = true)
	private List<Entry> entry;
	@Element
	private String id;
	@Element
	private Link link;

	/**
	 * Persists across rounds; only clearParseEntry empties it.
	 */
	private List<Entry> parseEntry = new ArrayList<Entry>();
	private List<Entry> bothEntries_unfiltered = new ArrayList<Entry>();
	@Expose
	private List<Entry> bothEntries_filtered = new ArrayList<Entry>();

	/**
	 * Both flags must be true before a merge; if entry is still null they stay set, so a later
	 * mark call retries.
	 */
	Boolean isParseSynced = false;
	Boolean isGoogleAlertsSynced = false;

	public List<Entry> getBothEntries_unfiltered() {
		return bothEntries_unfiltered;
	}

	public List<Entry> getBothEntries_filtered() {
		return bothEntries_filtered;
	}

	/**
	 * Copies only the XML-mapped fields; the merged lists are left as they are.
	 */
	public void mergeFeed(Feed feed) {
		this.title = feed.title;
		this.entry = feed.entry;
		this.updated = feed.updated;
		this.link = feed.link;
		this.id = feed.id;
	}

	public void sortByUpdated() {
		Collections.sort(bothEntries_unfiltered, new Comparator<Entry>() {
			@Override
			public int compare(Entry lhs, Entry rhs) {
				// A higher featured number comes first (3 before MIN_VALUE gives -1). Equal
				// numbers fall back to the newest updated date first.
				return lhs.getFeatured_number() != rhs.getFeatured_number()
						? (lhs.getFeatured_number() > rhs.getFeatured_number() ? -1 : 1)
						: (rhs.getUpdated().compareTo(lhs.getUpdated()));
			}
		});
	}

	public void addParseEntry(Entry newEntry) {
		parseEntry.add(newEntry);
	}

	public void clearParseEntry() {
		this.parseEntry.clear();
	}

	public void markParseCompleted() {
		isParseSynced = true;
		bothCompleted();
	}

	public void markGoogleAlertsCompleted() {
		isGoogleAlertsSynced = true;
		bothCompleted();

	}

	public void bothCompleted() {
		if (isParseSynced && isGoogleAlertsSynced && this.entry != null) {
			/**
			 * Clear it to get a fresh start
			 */
			isGoogleAlertsSynced = false;
			isParseSynced = false;
			Log.v("Synced", "Both are completed");
			// The lists are cleared and refilled in place, so references handed out by the getters
			// see the new contents.
			bothEntries_unfiltered.clear();
			bothEntries_unfiltered.addAll(this.entry);
			bothEntries_unfiltered.addAll(this.parseEntry);
			sortByUpdated();

			{
				bothEntries_filtered.clear();
				for (final Entry newsEntry : bothEntries_unfiltered) {
					if (!newsEntry.isHidden()) {
						// Short URLs are computed only for entries that stay visible.
						newsEntry.parseUrl();
						this.bothEntries_filtered.add(newsEntry);
					}
				}
			}
			BusProvider.getInstance().post(
					new NewsLoader(NewsLoader.DataState.LOADED, false));
		}
	}
}
