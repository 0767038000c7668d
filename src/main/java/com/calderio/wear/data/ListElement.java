/*
 * Serializable holder for the title, description, link, image path and new flag shared by listed
 * elements. The @Expose fields are the ones Gson handles when it is set to read only exposed
 * fields.
 */
package com.calderio.wear.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Common fields of a listed element (apps and home elements).
 */
public class ListElement implements Serializable {

    @Expose
    protected String title;
    @Expose
    protected String description;
    @Expose
    protected String url;
    @Expose
    protected String imagepath;
    @Expose
    private int isNew;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagepath;
    }

    public void setNew(int isNew) {
        this.isNew = isNew;
    }
}
