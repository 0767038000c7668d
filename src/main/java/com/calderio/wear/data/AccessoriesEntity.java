/*
 * Holds one accessory, built either from a Parse row or from plain display values. Its fields
 * carry JSON names for Gson. The ParseObject constructor turns the numeric type into a display
 * name kept in fullType. compareTo orders entities by price, cheapest first.
 */
package com.calderio.wear.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.parse.ParseObject;

import java.io.Serializable;

import org.joda.time.DateTime;

public class AccessoriesEntity implements Serializable, Comparable<AccessoriesEntity> {

    @Expose
    @SerializedName("asin")
    public String asin;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("price")
    public double price;
    @Expose
    @SerializedName("active")
    public Boolean active;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("description")
    public String description;

    /**
     * Not marked for Gson. It is set from the type number in the ParseObject constructor, or taken
     * directly from the category argument in the other constructor.
     */
    private String fullType;

    @Expose
    @SerializedName("updatedAt")
    public long updatedAtTimestamp;


    public String getAsin(){
        return this.asin;
    }

    public String getTitle() {
        return this.title;
    }

    public Boolean getActive() {
        return this.active;
    }

    public double getPrice() {
        return this.price;
    }

    public String getImage() { return this.image; }

    public int getTypeInt() { return this.type; }

    public String getType() { return this.fullType; }

    /**
     * Builds a new Joda DateTime on each call from the stored milliseconds, in the default time
     * zone.
     */
    public DateTime getUpdatedAt() {
        return new DateTime(this.updatedAtTimestamp);
    }

    public String getDescription() { return this.description; }



    /**
     * Leaves asin unset, active as null, type as 0 and the timestamp as 0, so getUpdatedAt returns
     * the epoch for such an entity.
     */
    public AccessoriesEntity(String _title, String _image, double _price, String _category, String _description) {
        this.title      = _title;
        this.image      = _image;
        this.price      = _price;
        this.description   = _description;
        this.fullType      = _category;
    }

    public AccessoriesEntity(ParseObject object) {
        this.title                      = (String) object.get("title");
        this.image                      = (String) object.get("image");
        this.active                     = (Boolean) object.get("active");
        this.asin                       = (String) object.get("asin");
        this.price                      = object.getDouble("price");
        this.type                       = object.getInt("type");
        // The value comes from the object's update time in milliseconds.
        this.updatedAtTimestamp         = object.getUpdatedAt().getTime();
        this.description                = object.getString("description");

        // A type outside 0 to 5 leaves fullType null. Type 0 gives an empty string rather than a
        // name.
        switch (this.type) {
            case 0:
                this.fullType = "";
                break;
            case 1:
                this.fullType = "Screen protectors";
                break;
            case 2:
                this.fullType = "Straps and Bands";
                break;
            case 3:
                this.fullType = "Charging cables";
                break;
            case 4:
                this.fullType = "Smartwatches";
                break;
            case 5:
                this.fullType = "luxury";
                break;
        }
    }


    /**
     * Sorts ascending by price, for example 9.99 against 19.99 gives -1. Equal prices give 0, and
     * so does a NaN price, because both tests are then false.
     */
    @Override
    public int compareTo(AccessoriesEntity another) {
        return this.price < another.price ? -1
                : this.price > another.price ? 1
                : 0;
    }
}
