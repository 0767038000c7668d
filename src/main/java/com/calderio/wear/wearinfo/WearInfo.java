/*
 * Gathers a snapshot of device state into public fields and hands the object to an
 * OnWearStatusInfo callback. The snapshot covers the model, data-partition storage, battery level,
 * clock readings, screen size and the count of apps that are not system apps. getWearStatusInfo
 * fills the fields synchronously and fires the callback at its end. getTemperature may fire the
 * callback again, either at once when no ambient temperature sensor exists or after the first
 * sensor reading. The object can be turned into display strings or round-tripped through JSON with
 * Gson.
 */
package com.calderio.wear.wearinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;

public class WearInfo implements SensorEventListener {

    public float upTime;
    public float upTimeWithSleep;
    public float batteryCharge;
    /**
     * Bytes available on the data partition, not RAM; totalMemory holds that partition's size.
     */
    public long freeMemory;
    public long totalMemory;
    public String deviceName;
    public boolean connected;
    public Point screenSize;
    public boolean hasData = false;
    SensorManager sensorManager;
    float temperature;
    int appNumber;
    private OnWearStatusInfo onWearStatusInfo;

    public ArrayList<String> convertToArrayList() {
        ArrayList<String> values = new ArrayList<>();

        values.add(deviceName);
        // Used and total storage in whole megabytes: a total of 4294967296 bytes with 1073741824
        // free gives "3072/4096 Mb".
        values.add(Long.toString((totalMemory - freeMemory) / 1024 / 1024) + "/" + Long.toString(totalMemory / 1024 / 1024) + " Mb");
        values.add(TimeMisc.toHourMinuteSecond((long) upTime));
        values.add(Integer.toString(appNumber));
        // batteryCharge is a fraction from 0 to 1, so 0.45 shows as "45.0% ".
        values.add(Float.toString(batteryCharge * 100) + "% ");

        return values;
    }

    public static String serialize(WearInfo wearInfo) {
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wearInfo);
    }

    public static WearInfo deserialize(String data) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(data, WearInfo.class);
    }

    /**
     * The listener must be stored before fireOnWearStatusInfo runs, since that method does nothing
     * while it is null.
     */
    public void getWearStatusInfo(Context context, OnWearStatusInfo onWearStatusInfo) {
        this.onWearStatusInfo = onWearStatusInfo;

        this.freeMemory = getFreeMemory();
        this.totalMemory = getTotalMemory();

        this.batteryCharge = getBatteryCharge(context);

        this.upTime = getUpTime();
        this.upTimeWithSleep = getUpTimeWithSleep();

        this.deviceName = getDeviceName();

        this.screenSize = getScreenSize(context);

        this.appNumber = ApplicationData.getNumberOfInstalledApps(context);
        Formatter.formatFileSize(context, freeMemory);

        fireOnWearStatusInfo();
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new Point(size.x, size.y);
    }

    public static long getFreeMemory() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Both operands are long by declaration, so the product does not overflow int for large
        // partitions.
        return availableBlocks * blockSize;
    }

    public static long getTotalMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        return (long) stat.getBlockSize() * stat.getBlockCount();
    }

    public static float getBatteryCharge(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // A level of 45 with a scale of 100 gives 0.45; when both extras are absent, the -1/-1
        // defaults give 1.0.
        return (float) level / scale;
    }

    public static float getUpTime() {
        // Milliseconds since boot including deep sleep, stored as a float.
        return android.os.SystemClock.elapsedRealtime();
    }

    public void getTemperature(Context context) {

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor temperature = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);

        if (temperature == null) {
            fireOnWearStatusInfo();
        } else {
            sensorManager.registerListener(this, temperature, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Unregistering first stops further readings, so the callback fires for this reading and
        // the listener is not called again.
        sensorManager.unregisterListener(this);
        temperature = event.values[0];
        fireOnWearStatusInfo();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void fireOnWearStatusInfo() {
        if (onWearStatusInfo != null) {
            onWearStatusInfo.onWearStatusInfo(this);
        }
    }

    public static float getUpTimeWithSleep() {
        // Milliseconds since boot excluding deep sleep.
        return android.os.SystemClock.uptimeMillis();
    }

    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }
}
