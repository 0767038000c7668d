package com.calderio.wear.data.news;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class Title {

	/**
	 * Optional: a title element without a type attribute keeps it null.
	 */
	@Attribute(required = false)
	private String type;
	
	@Text
    @Expose
	private String value;
	
	public Title(){}

	public String getValue(){
		return value;
	}
	
	public Title(String value) {
		this.value = value;
	}
	

	
}
