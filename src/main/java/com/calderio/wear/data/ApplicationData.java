/*
 * Describes one installed package and converts lists of them to and from JSON with Gson.
 * getApplicationList walks the installed packages and copies each one's label, package name,
 * version name, version code and flags. The size fields and icon keep their defaults there.
 * serialize and deserialize work on the same public fields, so a list written by one can be read
 * back by the other.
 */
package com.calderio.wear.data;

import android.content.Context;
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
    public String versionName;
    public int versionCode;
    public int flags;
    public long dataSize;
    public long cacheSize;
    public long codeSize;
    /**
     * getApplicationList never fills this. Filter copies it from entry to entry.
     */
    public Object icon;

    public ApplicationData() {

    }

    public ApplicationData(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public static ArrayList<ApplicationData> getApplicationList(Context context) {
        PackageManager pm = context.getPackageManager();
        List apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Flags of 0 ask for only the basic package info, which is enough for the fields copied
        // below.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        ArrayList<ApplicationData> applicationDataList = new ArrayList<>();

        for (PackageInfo tempInfo : packs) {
            ApplicationData tempApplicationData = new ApplicationData();
            // loadLabel returns a CharSequence, so it is turned into a String for storage and
            // JSON.
            tempApplicationData.name = tempInfo.applicationInfo.loadLabel(pm).toString();
            tempApplicationData.packageName = tempInfo.packageName;
            tempApplicationData.versionName = tempInfo.versionName;
            tempApplicationData.versionCode = tempInfo.versionCode;
            // Kept so Filter can later test FLAG_SYSTEM to tell system packages apart.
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
        // The TypeToken subclass keeps the generic element type, which erasure would lose, so Gson
        // builds ApplicationData objects rather than maps. A null input string gives null, not an
        // empty list.
        Type collectionType = new TypeToken<ArrayList<ApplicationData>>() {
        }.getType();
        return gson.fromJson(data, collectionType);
    }
}
