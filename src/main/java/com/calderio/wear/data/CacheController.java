/*
 * Holds a HomeController built from the given Context and a NewsController, both marked for Gson.
 */
package com.calderio.wear.data;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.io.File;

public class CacheController {

    @Expose
    public HomeController homeController;

    @Expose
    public NewsController newsController = new NewsController();

    public void save(File mActiveFile) {

    }

    public void load(File mActiveFile) {

    }

    /**
     * homeController is created here because it needs the Context, while newsController is created
     * at field setup.
     */
    public CacheController(Context context) {
        homeController = new HomeController(context);

    }
}
