/*
 * A homescreen list item extending ListElement with a price, an element type, timestamps and child
 * or grouped entries. It is built either from a WearApp or from a Parse row. The WearApp
 * constructor always gives type WEARAPP, while the ParseObject constructor decodes a numeric type
 * field.
 */
package com.calderio.wear.data;

import com.calderio.wear.util.WearConstants;
import com.google.gson.annotations.Expose;
import com.parse.ParseObject;

import java.util.ArrayList;

public class HomescreenEntity extends ListElement {


    public float getPrice() {
        return price;
    }
    @Expose
    private float price;

    public WearConstants.HOMESCREEN_ELEMENT_TYPE getType() {
        return type;
    }
    @Expose
    private WearConstants.HOMESCREEN_ELEMENT_TYPE type;


    @Expose
    private ArrayList<HomescreenEntity> mChildElements = new ArrayList<HomescreenEntity>();

    public ArrayList<HomescreenEntity> getChildElements() {
        return mChildElements;
    }

    @Expose
    private long createdAtTimeStamp;

    /**
     * Fills the inherited url, imagepath, title and description from the app. No timestamps are
     * set, so both stay 0.
     */
    public HomescreenEntity(WearApp app){
        this.url = app.getPackageName();
        this.price = app.getPrice();
        this.imagepath = app.imagepath;
        this.title = app.title;
        this.description = app.description;

        type = WearConstants.HOMESCREEN_ELEMENT_TYPE.WEARAPP;


    }

    @Expose
    private long refreshedOnTimestamp;

    /**
     * Price stays 0 when the row has no price. Type codes map as 1 to ACCESSORY, 2 to NEWS and 3
     * to WEARAPP; 4 leaves type null, and any other value falls back to NEWS. Creation and update
     * times are stored as epoch milliseconds.
     */
    public HomescreenEntity(ParseObject orig){
        this.title = orig.getString("title");
        this.description = orig.getString("description");
        if(orig.getNumber("price") != null){
            price = orig.getNumber("price").floatValue();
        }
        this.url = orig.getString("context_link");
        this.imagepath = orig.getString("image");
        element_title = orig.getString("element_title");
        carousel = orig.getBoolean("carousel");
        int _type = orig.getInt("type");
        switch (_type) {
            case 1:
                type = WearConstants.HOMESCREEN_ELEMENT_TYPE.ACCESSORY;
                break;
            case 2:
                type = WearConstants.HOMESCREEN_ELEMENT_TYPE.NEWS;
                break;
            case 3:
                type = WearConstants.HOMESCREEN_ELEMENT_TYPE.WEARAPP;
                break;
            case 4:
                break;
            default:
                type = WearConstants.HOMESCREEN_ELEMENT_TYPE.NEWS;
                break;
        }

        createdAtTimeStamp = orig.getCreatedAt().getTime();
        refreshedOnTimestamp = orig.getUpdatedAt().getTime();

    }



    @Expose
    private ArrayList<WearApp> mGroupApps = new ArrayList<WearApp>();

    public ArrayList<WearApp> getGroupApps() {
        return mGroupApps;
    }

    @Expose
    private String element_title;
    public String getElementTitle() {
        return element_title;
    }



    public boolean isCarousel() {
        return carousel;
    }

    @Expose
    private boolean carousel = false;

    public int getWearGroupType() {
        return weargroup_filter;
    }

    @Expose
    private int weargroup_filter;

    /**
     * Appends to the same list that getChildElements returns.
     */
    public void addEntity(HomescreenEntity _entity){
        this.mChildElements.add(_entity);
    }

}
