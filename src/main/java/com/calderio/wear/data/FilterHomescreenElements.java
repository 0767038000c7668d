/*
 * Stores the Context passed at construction and has no other behaviour.
 */
package com.calderio.wear.data;

import android.content.Context;

public class FilterHomescreenElements {

    private Context context;

    public FilterHomescreenElements(Context context) {
        this.context = context;
    }

}
