/*
 * One news item, mapped from an XML feed entry or built in code, with @Expose marking fields for
 * Gson. Dates come either as XML strings or as epoch milliseconds set by the full constructor, and
 * getUpdated prefers the millisecond value. parseUrl derives shortUrl from the link, so
 * getShortUrl returns an empty string until parseUrl has run.
 */
package com.calderio.wear.data.news;

import com.google.gson.annotations.Expose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Entry {

	@Element
    @Expose
	private String updated;
	
	@Element
    @Expose
	private Title title;
	
	@Element(required = false)
    @Expose
	private Link link;
	
	/**
	 * Epoch milliseconds, set only by the full constructor; 0 means unset, which makes getUpdated
	 * fall back to the XML string.
	 */
	@Expose
	private long _published;

	@Expose
	private long _updated;
    
	@Element(required = false)
	@Expose
	public String published;
	
	@Element(required = false)
	@Expose
	private Content content;
	
	@Element(required = false)
	@Expose
	private Author author;
	
	@Expose
	private String imgurl = "";
	
	/**
	 * Not exposed to Gson and filled only by parseUrl.
	 */
	private String shortUrl = "";
	
	@Expose
	boolean isHidden = false;

	@Element(required = false)
	@Expose
	private String id;
	
	/**
	 * The MIN_VALUE default sorts after any real featured number in Feed.sortByUpdated.
	 */
	private int featured_number = Integer.MIN_VALUE;
	
	public String getImgurl() {
		return imgurl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public String getId() {
		return id;
	}
	

	public Boolean isHidden() {
		return this.isHidden;
	}

	public int getFeatured_number() {
		return featured_number;
	}

	public Date getUpdated() {
		Date resultDate = null;
		// A positive millisecond value wins over the XML string.
		if (_updated > 0) {
			resultDate = new Date(_updated);
		} else {
			// For google alerts
			SimpleDateFormat dateformat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
			// The trailing Z means UTC.
			dateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				// On a malformed string the exception is only printed and null is returned.
				resultDate = dateformat.parse(updated);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return resultDate;
	}

	public String getTitle() {
		return title.getValue();
	}

	public Link getLink() {
		return link;
	}
	
	public String getContent() {
		return content.getValue();
	}

	public Entry() {}

	public Entry(String title, String content, String urlpath) {
		this.title = new Title(title);
		this.content = new Content(content);
		this.imgurl = urlpath;
	}

	public Entry(String id, Title title, Link link, Date published, Date updated,
			Content content, Author author, String imgUrl, int featured_number) {
		this.id = id;
		this.title = title;
		this.link = link;
		if(published!=null){
			this._published = published.getTime();
		}
		if(updated!=null)
		{
			this._updated = updated.getTime();
		}
		this.content = content;
		this.author = author;
		this.imgurl = imgUrl;
		this.featured_number = featured_number;
	}

	public void parseUrl() {
		// Without an href, shortUrl keeps its empty default.
		if (this.link == null || this.link.getHref() == null) {
			return;
		}

		shortUrl = this.link.getHref()
				.replace("https://www.google.com/url?rct=j&sa=t&url=http://",
						"")
				.replace("https://www.google.com/url?rct=j&sa=t&url=https://",
						"").replace("www.", "").split("/")[0];

	}
}
