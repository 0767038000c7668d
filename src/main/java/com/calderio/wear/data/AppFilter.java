/*
 * Bundles the options for an app list: a category name and its position, a filter, a sort order
 * and the kind of app (phone or watch). It is Serializable, and its defaults are NONE, DATE_DESC
 * and WATCHAPPS. The fields are public and also have setters, so both routes change the same
 * state.
 */
package com.calderio.wear.data;

import java.io.Serializable;

public class AppFilter implements Serializable {

    public enum FILTER {
        NONE,
        FREE,
        PAID,
        RECENTLY_ADDED,
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String _category) {
        this.mCategory = _category;
    }

    public int getCategoryPos() {
        return mCategoryPos;
    }

    public void setCategoryPos(int _category) {
        this.mCategoryPos = _category;
    }

    public NATIVE_TYPE getNativeType() {
        return mNativeType;
    }

    public void setNativeType(NATIVE_TYPE _native) {
        this.mNativeType = _native;
    }

    public enum SORT {
        DATE_DESC,
        PRICE_ASC,
        PRICE_DESC,
        RATING_ASC,
        RATING_DESC,
    }

    public enum NATIVE_TYPE {
        PHONEAPPS,
        WATCHAPPS
    }

    /**
     * Nothing ties the name to the position. mCategory stays null and mCategoryPos stays 0 until
     * they are set, and callers must keep the two in step.
     */
    public String mCategory;
    public int mCategoryPos;
    public FILTER mFilter = FILTER.NONE;
    public SORT mSort = SORT.DATE_DESC;
    public NATIVE_TYPE mNativeType = NATIVE_TYPE.WATCHAPPS;

    public FILTER getFilter() {
        return mFilter;
    }

    public void setFilter(FILTER _filter){
        this.mFilter = _filter;
    }

    public SORT getSort(){
        return this.mSort;
    }

    public void setSort(SORT _sort){
        this.mSort = _sort;
    }

}
