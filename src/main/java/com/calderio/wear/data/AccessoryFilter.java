/*
 * Holds the options that syncParseAccessories reads: a category number, a filter mode and a sort
 * order. The defaults are category 0 (no type constraint), NONE and DATE_DESC.
 */
package com.calderio.wear.data;

public class AccessoryFilter {

    public enum FILTER {
        NONE,
        RECOMMENDED,
    }

    public enum SORT {
        DATE_DESC,
        PRICE_ASC,
        PRICE_DESC,
    }

    private int mCategory;
    private FILTER mFilter = FILTER.NONE;
    private SORT mSort = SORT.DATE_DESC;


    public int getCategory() {
        return mCategory;
    }

    public void setCategory(int _category) {
        this.mCategory = _category;
    }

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
