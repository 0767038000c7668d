/*
 * Holds an optional author name from XML, or one set directly through the one-argument
 * constructor.
 */
package com.calderio.wear.data.news;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Author {

	@Expose
	@Element(required = false)
	private String name;
	 
	public Author(){}
	
	public Author(String value){
		this.name = value;
	}
	
}
