/*
 * A serializable homescreen card model, filled from a Homescreen_Cards ParseObject by
 * populateDataNew or by the older populateData. The card's apps are kept in data, which
 * HomeController fills afterwards through getData. The card type is an int taken from CardFactory
 * constants, chosen from the row's type string. HomeController orders and matches cards by
 * identity.
 */
package com.calderio.wear.data;

import com.calderio.wear.cardhelper.CardFactory;
import com.google.gson.annotations.Expose;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HomescreenEntity2 implements Serializable {
    /*
    Datamodel used to contain parseobjects for homescreen
     */

    @Expose
    private String content;
    @Expose
    private String image;
    @Expose
    private String button_text;
    @Expose
    private boolean fullsize;
    @Expose
    private String subtitle;
    @Expose
    private String button_link;
    @Expose
    private String title_content;
    @Expose
    private String title;
    @Expose
    private boolean containsApps;

    /**
     * Each populate method replaces it with a new empty list; it is null on an instance built any
     * other way.
     */
    @Expose
    private ArrayList<WearApp> data;
    @Expose
    public String identity;
    @Expose
    private String destinationCategorie;

    @Expose
    private String destinationFragment;
    @Expose
    private String linkType;
    @Expose
    private String link;
    @Expose
    private String objectId;

    @Expose
    public int position;


    public static String LINK_TYPE_IN_APP_NAVIGATION = "in_app_navigation";
    public static String LINK_TYPE_PLAY = "play";
    public static String LINK_TYPE_WEB = "web";
    public boolean isInEditMode = false;
    /**
     * Set true only by populateDataNew, whenever the row carries any isOffline value.
     */
    public boolean isOffline;

    @Expose
    private long time;

    /**
     * Lets a card built without populateDataNew, such as an offline one, get its type directly.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Expose
    private int type;

    public long getTime() {
        return time;
    }

    public boolean getContainsApps() {
        return containsApps;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getLink() {
        return link;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getDestinationFragment() {
        return destinationFragment;
    }

    public String getDestinationCategorie() {
        return destinationCategorie;
    }




    public String getTitle() {
        return title;
    }

    public String getTitle_content() {
        return title_content;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getButton_link() {
        return button_link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isFullsize() {
        return fullsize;
    }


    public ArrayList<WearApp> getData() {
        return data;
    }

    public int getType() {
        return type;
    }



    /**
     * old populatedata
     * @param object
     */
    public void populateData(ParseObject object) {
        // Discards apps left from any earlier population of this instance.
        data = new ArrayList<WearApp>();


        title = object.getString("title");
        title_content = object.getString("title_content");
        content = object.getString("content");
        image = object.getString("image");
        button_text = object.getString("button_text");
        button_link = object.getString("action_button_link");

         // Only google_style sets the type here; any other value leaves type unchanged. A missing
         // type string makes compareTo throw NullPointerException.
         if (object.getString("type").compareTo("google_style")== 0) type = CardFactory.CARD_TYPE_GOOGLE_STYLE;
        fullsize = object.getBoolean("isfullsize");
        // subtitle is overwritten only when the key exists, so a reused instance otherwise keeps
        // its earlier subtitle.
        if( object.containsKey("subtitle")) {
            subtitle = object.getString("subtitle");
        }
    }


    /**
     * new populatedata
     * @param object
     */
    public void populateDataNew(ParseObject object) {
        data = new ArrayList<WearApp>();

        // Any non-null value marks the card offline, including the text "false".
        if (object.getString("isOffline") != null) {

            isOffline = true;
        }

        identity = object.getString("identity");
        objectId = object.getObjectId();
        containsApps = object.getBoolean("contains_apps");
        destinationFragment = object.getString("destination_fragment");
        destinationCategorie = object.getString("destination_categorie");
        // Reads different keys from the old populateData (Title, article_title,
        // article_description, action_button_title), so the two methods expect different row
        // layouts.
        title = object.getString("Title");
        title_content = object.getString("article_title");
        content = object.getString("article_description");

        image = object.getString("image");
        button_text = object.getString("action_button_title");
        link = object.getString("link");

        String typeName = object.getString("type");

         // Maps the type name to a CardFactory constant. A name not listed leaves type at its
         // previous value (0 on a new instance), and a null type string throws
         // NullPointerException.
         if (typeName.compareTo("long_preview")== 0) type = CardFactory.CARD_TYPE_FULL_SIZE;
         else if (typeName.compareTo("short_preview")== 0) type = CardFactory.CARD_TYPE_SHORT_SIZE;
         else if (typeName.compareTo("google_style")== 0) type = CardFactory.CARD_TYPE_GOOGLE_STYLE;
        else if (typeName.compareTo("wear_info")== 0) type = CardFactory.CARD_TYPE_WEAR_INFO;
         else if (typeName.compareTo("do_you_like")== 0) type = CardFactory.CARD_TYPE_DO_YOU_LIKE;
        else if (typeName.compareTo("show_us_some_love")== 0) type = CardFactory.CARD_TYPE_SHOW_US_SOME_LOVE;
        linkType = object.getString("link_type");

        if( object.containsKey("subtitle")) {
            subtitle = object.getString("subtitle");
        }

    }


}
