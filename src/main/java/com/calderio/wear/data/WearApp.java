/*
 * Holds one app listing, built either from a Parse row or as a locally made promo entry, on top of
 * ListElement, which supplies title, description, url, imagepath and the new flag. Fields marked
 * @Expose are written by Gson. Creation and refresh times are also kept as epoch-millisecond
 * strings, so they survive that serialization. The Joda creation time is not exposed and is
 * rebuilt from the string on first read. The getters turn the stored strings and dates into
 * DateTime values, returning null or the current time when data is missing.
 */
package com.calderio.wear.data;

import com.calderio.wear.WearSingleton;
import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class WearApp extends ListElement implements Serializable {

    @Expose
    private String developerName;
    @Expose
    private String developerEmail;
    @Expose
    private String category;
    @Expose
    private String packageName;
    @Expose
    private float price;
    @Expose
    private String lastUpdated;
    @Expose
    private float rating;
    @Expose
    private boolean isWatchface;
    @Expose
    private String short_title;
    /**
     * -1 means the row gave no value; isPromoted() is true only for values above zero.
     */
    @Expose
    private int isPromoted = -1;
    /**
     * Compared for exact equality in isGroupFilterMatch; 0 unless the Parse row sets it.
     */
    @Expose
    private int groupfilter = 0;

    /**
     * Not exposed to Gson, so after deserialization it is null until getCreatedAtTimestamp
     * rebuilds it.
     */
    private DateTime createdAtTimestamp;

    /**
     * Creation time as epoch milliseconds in a string; it is the source for rebuilding
     * createdAtTimestamp.
     */
    @Expose
    private String tmpCreatedAtTimeStamp;
    @Expose
    private String refreshedOnTimestamp;

    @Expose
    private Date appWasPromotedOn;

    public int classificationId;
    private boolean _isInstalled = false;

    private boolean fake;

    public String getShortTitle() {
        return short_title;
    }

    /**
     * Builds a promo entry with fixed category, rating, price and link. promoType 0 and 1 each
     * pick a package name, and any other value leaves packageName null.
     */
    public WearApp(String title, String desc, String imagepath, int promoType) {
        super();

        this.category = "Productivity";
        this.rating = 5;
        this.title = title;
        this.description = desc;

        if (promoType == 0)
            this.packageName = "com.calderio.wear.apps";
        else if (promoType == 1)
            this.packageName = "com.calderio.please.donate.now";

        this.price = 0f;
        url = "https://play.google.com/store/apps/details?id=com.calderio.wear.apps";

        // Replaces the last three characters of the url with the list image dimension, e.g.
        // "abc300" with 200 becomes "abc200". URLs of four characters or fewer, and those that do
        // not end in a size (such as a store link), are kept as they are.
        if (url.length() > 4 && Character.isDigit(url.charAt(url.length() - 1))) {
            url = url.substring(0, url.length() - 3);
            url = url.concat(String.valueOf(WearSingleton.getInstance().getListImageDimension()));
        }

        this.imagepath = imagepath;
        this.lastUpdated = "September 29, 2014";
        isWatchface = false;
        // The creation time is the moment of construction. The millisecond string stays null, so
        // this object cannot rebuild it after a Gson round trip.
        createdAtTimestamp = new DateTime();
        this.fake = false;
        setNew(500);
    }

    public boolean isWatchface() {
        return isWatchface;
    }

    public void setWatchface(boolean isWatchface) {
        this.isWatchface = isWatchface;
    }

    public WearApp() {
        super();
    }

    /**
     * The title, short description, package name, icon link and isWatchface are read directly.
     * Optional keys are copied only when present and, for most, non-null. The row must carry
     * creation and update dates, because getTime is called on both.
     */
    public WearApp(ParseObject orig) {

        super();

        if (orig.containsKey("category")) this.category = orig.getString("category");
        if (orig.containsKey("rating") &&orig.getNumber("rating")!=null) this.rating = orig.getNumber("rating").floatValue();
        this.title = orig.getString("title");
        this.description = orig.getString("shortDescription");
        this.packageName = orig.getString("packageName");
        if (orig.containsKey("price")&&orig.getNumber("price")!=null) this.price = orig.getNumber("price").floatValue();
        if (orig.containsKey("title_short")&&orig.getString("title_short")!=null) this.short_title = orig.getString("title_short");
        if (orig.containsKey("linkToApp")&&orig.getString("linkToApp")!=null) this.url = orig.getString("linkToApp");

        // Same size swap as the promo constructor, but with a fixed 100: "abc300" becomes
        // "abc100". The length check keeps the three-character cut inside the string.
        if (url != null && url.length() > 4 && Character.isDigit(url.charAt(url.length() - 1))) {
            url = url.substring(0, url.length() - 3);
            url = url.concat(String.valueOf(100));
        }

        this.imagepath = orig.getString("linkToIcon");

        if (orig.containsKey("developerName")) this.developerName = orig.getString("developerName");
        if (orig.containsKey("appWasPromotedOn")) this.appWasPromotedOn = orig.getDate("appWasPromotedOn");
        if (orig.containsKey("appWasUpdatedOn")) this.lastUpdated = orig.getString("appWasUpdatedOn");
        // Parse's getBoolean yields false for a missing key, so rows without these flags count as
        // not a watchface and not fake.
        isWatchface = orig.getBoolean("isWatchface");
        createdAtTimestamp = new DateTime(orig.getCreatedAt());
        // Stored as millisecond strings so they survive Gson serialization, unlike the DateTime
        // field.
        tmpCreatedAtTimeStamp = String.valueOf(orig.getCreatedAt().getTime());
        refreshedOnTimestamp = String.valueOf(orig.getUpdatedAt().getTime());
        this.fake = orig.getBoolean("isFake");

        // The number from the row is passed to ListElement's setNew.
        if (orig.containsKey("isNew")&&orig.getNumber("isNew") !=null)
            this.setNew(orig.getNumber("isNew").intValue());
        if (orig.containsKey("groupFilter"))
            this.groupfilter = orig.getInt("groupFilter");
        if (orig.containsKey("isPromoted"))
            this.isPromoted = orig.getInt("isPromoted");
    }


    public boolean isFake() {
        return fake;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float f) {
        this.price = f;
    }

    /**
     * Lazily rebuilds the creation time after deserialization. If tmpCreatedAtTimeStamp is also
     * null, Long.valueOf throws NumberFormatException.
     */
    public DateTime getCreatedAtTimestamp() {
        if (createdAtTimestamp == null)
            createdAtTimestamp = new DateTime(Long.valueOf(tmpCreatedAtTimeStamp));

        return createdAtTimestamp;
    }

    public DateTime getRefreshedOnTimestamp() {
        // the timestamp is stored as epoch milliseconds
        if (refreshedOnTimestamp == null)
            return new DateTime();
        // The stored string is parsed back into epoch milliseconds.
        return new DateTime(Long.valueOf(refreshedOnTimestamp));
    }

    public boolean isInstalled() {
        return _isInstalled;
    }

    public void setInstalled(boolean installed) {
        this._isInstalled = installed;
    }

    public void setCreatedAtTimestamp(DateTime createdAt) {
        this.createdAtTimestamp = createdAt;
    }

    /**
     * Expects an English full month name, the day without padding, a comma and the year. Text that
     * does not match is logged to Crashlytics, and null is returned.
     */
    public DateTime getLastUpdated() {

        if (lastUpdated != null) {
            try {
                return DateTime.parse(lastUpdated, DateTimeFormat.forPattern("MMMM d, YYYY").withLocale(new Locale("en")));
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
        return null;
    }

    /**
     * Wraps the promotion date from Parse; null when the row had none.
     */
    public DateTime getAppWasFeaturedOn() {

        if (appWasPromotedOn != null) {
            try {
                return new DateTime(appWasPromotedOn);
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
        return null;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getCategory() {

        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isGroupFilterMatch(int filter) {

        return this.groupfilter==filter;

    }

    public Boolean isPromoted() {
        // Both the default of -1 and 0 count as not promoted.
        return isPromoted > 0 ? true : false;
    }
}
