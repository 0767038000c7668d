/*
 * Picks entries from an ApplicationData list by an int filter type. ALL_APPS returns the source
 * list itself. INSTALLED_APPS returns new copies of the entries that lack FLAG_SYSTEM. Any other
 * value returns null. Set the source list and the filter type before calling
 * getFilteredApplicationList.
 */
package com.calderio.wear.data;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public class Filter {

    public static int ALL_APPS = 0;
    public static int INSTALLED_APPS = 1;
    /**
     * getFilteredApplicationList handles only ALL_APPS and INSTALLED_APPS, so the name and size
     * values make it return null.
     */
    public static int NAME_ASCENDING = 2;
    public static int NAME_DESCENDING = 3;
    public static int SIZE_DESCENDING = 4;
    public static int SIZE_ASCENDING = 5;

    int filterType = ALL_APPS;

    ArrayList<ApplicationData> applicationList = new ArrayList<>();

    private void precompileLists() {

    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setApplicationDataSource(ArrayList<ApplicationData> applicationList) {
        this.applicationList = applicationList;
    }

    public ArrayList<ApplicationData> getFilteredApplicationList() {

        // ALL_APPS returns the same list instance, so changes to the result also change the
        // source.
        return filterType == ALL_APPS ?
                applicationList :
                filterType == INSTALLED_APPS ?
                        getInstalledApps(applicationList) : null;

    }

    private ArrayList<ApplicationData> getInstalledApps(ArrayList<ApplicationData> applicationList) {

        ArrayList<ApplicationData> result = new ArrayList<>();
        for (int i = 0; i < applicationList.size(); i++) {

            ApplicationData appData = applicationList.get(i);

            // Keeps an entry only when its FLAG_SYSTEM bit is clear. An entry whose flags include
            // that bit is left out.
            if ((appData.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                // The copy does not carry flags, so every returned entry has flags of 0.
                ApplicationData tempApplicationData = new ApplicationData();
                tempApplicationData.name = appData.name;
                tempApplicationData.packageName = appData.packageName;
                tempApplicationData.versionCode = appData.versionCode;
                tempApplicationData.versionName = appData.versionName;
                tempApplicationData.icon = appData.icon;
                tempApplicationData.codeSize = appData.codeSize;
                tempApplicationData.dataSize = appData.dataSize;
                tempApplicationData.cacheSize = appData.cacheSize;
                result.add(tempApplicationData);
            }
        }
        return result;

    }
}
