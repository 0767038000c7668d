/*
 * Holds the text of a content element and its optional type attribute; strict=false lets the
 * parser skip unknown attributes or children.
 */
package com.calderio.wear.data.news;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false )
public class Content {

	@Text(required=false)
    @Expose
	private String value;
	
	@Attribute(required=false)
	private String type;

	
	public String getValue() {
		return value;
	}

	public Content(){}
	
	public Content(String value){
		this.value = value;
	}
}
