/*
 * Holds a filter id and a sort id, fixed at construction and read through the two getters.
 */
package com.calderio.wear.data;

public class FilterEvent {

    private int filterid        = 0;
    private int sortid       = 0;

    public FilterEvent(int filter, int sort) {
        this.filterid = filter;
        this.sortid = sort;
    }

    public int getFilter() {
        return filterid;
    }

    public int getSortBy() {
        return sortid;
    }

}
