/*
 * Gson-mapped record for one dialog, with each field bound to its JSON key. It has no logic. It is
 * Serializable with a fixed version id.
 */
package com.calderio.wear.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DialogEntity implements  Serializable {

    /**
     * A fixed id keeps Java deserialization from rejecting stored instances after a recompile, as
     * long as the fields are compatible.
     */
    private static final long serialVersionUID = -3199957891963127260L;

    @Expose
    @SerializedName("id")               public int id;

    @Expose
    @SerializedName("type")             public int type;

    @Expose
    @SerializedName("title")            public String title;

    /**
     * Kept as the raw string from JSON and not parsed as a date here.
     */
    @Expose
    @SerializedName("valid_till")       public String valid_till;

    @Expose
    @SerializedName("content_lower")    public String content_lower;

    @Expose
    @SerializedName("content")          public String content;

    @Expose
    @SerializedName("promo_code")       public String promo_code;

    @Expose
    @SerializedName("image")            public String image;

    @Expose
    @SerializedName("url")              public String url;

    @Expose
    @SerializedName("packagename")      public String packagename;

    @Expose
    @SerializedName("leftbtn")          public String leftbtn;

    @Expose
    @SerializedName("rightbtn")         public String rightbtn;

}
