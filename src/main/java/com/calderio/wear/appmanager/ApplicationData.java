/*
 * Describes installed packages as plain objects and moves lists of them to and from JSON with
 * Gson. getApplicationList walks the package manager's installed packages and copies the label,
 * package name, version and flags of each into one entry. serialize turns such a list into a JSON
 * array string, and deserialize reads one back as an ArrayList of the same type.
 */
package com.calderio.wear.appmanager;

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

    /**
     * Not set anywhere in this class; while it is null, Gson's default builder leaves it out of
     * the JSON.
     */
    public Object icon;

    public String name;
    public String packageName;
    public int flags;
    public int versionCode;
    public String versionName;
    /**
     * dataSize, codeSize and cacheSize are not filled by getApplicationList, so its entries carry
     * 0 for each of them.
     */
    public long dataSize;
    public long codeSize;
    public long cacheSize;

    public ApplicationData() {}
    public ApplicationData(String name, String packageName)
    {
        this.name = name;
        this.packageName = packageName;
    }

    /**
     * Produces one entry per package from getInstalledPackages(0). Flags are copied from the
     * package's ApplicationInfo, so a receiver can test bits such as ApplicationInfo.FLAG_SYSTEM
     * on them.
     */
    static public ArrayList<ApplicationData> getApplicationList(Context context)
    {
        PackageManager pm = context.getPackageManager();

        pm.getInstalledApplications(PackageManager.GET_META_DATA);

        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        ArrayList<ApplicationData> applicationDataList = new ArrayList<ApplicationData>();

        for(PackageInfo tempInfo: packs)
        {
            ApplicationData tempApplicationData = new ApplicationData();

            tempApplicationData.name        = tempInfo.applicationInfo.loadLabel(pm).toString();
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

    public static ArrayList<ApplicationData> deserialize(String data)
    {
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ApplicationData objects rather than generic maps.
        Type collectionType = new TypeToken<ArrayList<ApplicationData>>() {}.getType();
        return gson.fromJson(data, collectionType);
    }
}
