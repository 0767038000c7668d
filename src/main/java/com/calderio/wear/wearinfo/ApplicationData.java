/*
 * Builds a list of installed packages with their label, package name, version and flags, counts
 * the ones that are not system packages, and converts such lists to and from JSON with Gson.
 * getApplicationList queries the package manager, and getNumberOfInstalledApps passes that list
 * through getInstalledApps to drop system entries. serialize and deserialize are inverse helpers
 * for moving lists as text.
 */
package com.calderio.wear.wearinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApplicationData {
    public String name;
    public String packageName;
    public int versionCode;
    public String versionName;
    /**
     * Raw ApplicationInfo flag bits; only FLAG_SYSTEM is tested here.
     */
    public int flags;
    public Object icon;
    public long codeSize;
    public long dataSize;
    public long cacheSize;

    public ApplicationData() {
    }

    public ApplicationData(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    /**
     * Counts the packages that are not system packages: with three packages of which one carries
     * FLAG_SYSTEM, the result is 2.
     */
    public static int getNumberOfInstalledApps(Context context) {
        return getInstalledApps(getApplicationList(context)).size();
    }

    // Copies every non-system application from the given list
    private static ArrayList<ApplicationData> getInstalledApps(ArrayList<ApplicationData> applicationList) {
        ArrayList<ApplicationData> result = new ArrayList<>();
        for (int i = 0; i < applicationList.size(); i++) {
            ApplicationData appData = applicationList.get(i);
            // The bit test keeps an entry only when FLAG_SYSTEM is clear; flags and icon are not
            // copied, so kept entries have flags 0 and icon null.
            if ((appData.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                ApplicationData tempApplicationData = new ApplicationData();
                tempApplicationData.name = appData.name;
                tempApplicationData.packageName = appData.packageName;
                tempApplicationData.versionCode = appData.versionCode;
                tempApplicationData.versionName = appData.versionName;
                tempApplicationData.codeSize = appData.codeSize;
                tempApplicationData.dataSize = appData.dataSize;
                tempApplicationData.cacheSize = appData.cacheSize;
                result.add(tempApplicationData);
            }
        }
        return result;
    }

    public static ArrayList<ApplicationData> getApplicationList(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Flags 0 asks for basic PackageInfo only, which is all the loop below reads.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        ArrayList<ApplicationData> applicationDataList = new ArrayList<>();

        for (PackageInfo tempInfo : packs) {
            ApplicationData tempApplicationData = new ApplicationData();
            // loadLabel gives the user-visible name and falls back to the package name when no
            // label is set.
            tempApplicationData.name = tempInfo.applicationInfo.loadLabel(pm).toString();
            tempApplicationData.packageName = tempInfo.packageName;
            tempApplicationData.versionName = tempInfo.versionName;
            tempApplicationData.versionCode = tempInfo.versionCode;
            tempApplicationData.flags = tempInfo.applicationInfo.flags;
            applicationDataList.add(tempApplicationData);
        }

        return applicationDataList;
    }


    public static String serialize(List<ApplicationData> applicationList) {
        Gson gson = new GsonBuilder().create();

        return gson.toJson(applicationList);
    }

    public static ArrayList<ApplicationData> deserialize(String data) {
        Gson gson = new GsonBuilder().create();

        // The TypeToken keeps the element type that erasure would drop, so Gson builds
        // ApplicationData objects rather than generic maps.
        Type collectionType = new TypeToken<ArrayList<ApplicationData>>(){}.getType();
        return gson.fromJson(data, collectionType);
    }
}
