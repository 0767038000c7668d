/*
 * Gson-mapped group of apps under a title, read from keys "title" and "apps"; the constructor
 * starts with an empty list.
 */
package com.calderio.wear.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WearGroup {

    @Expose
    @SerializedName("title")
    public String title;


    @Expose
    @SerializedName("apps")
    public ArrayList<WearApp> apps;

    public WearGroup()
    {
        apps =new ArrayList<>();
    }
}
