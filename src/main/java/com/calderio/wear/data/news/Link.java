package com.calderio.wear.data.news;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false )
public class Link {

	/**
	 * rel and href are optional. href stays null when absent, and Entry.parseUrl then leaves the
	 * short url empty.
	 */
	@Attribute(required=false)
	@Expose
	private String rel;
	
	@Attribute(required=false)
	@Expose
	private String href;

	public String getHref(){
		return href;
	}
	
	public Link(){}
	
	public Link(String value){
		this.href = value;
	}
	

}
