/*
 * Stand-in for the paired watch behind the Wearable API (no watch can be paired here). While it is
 * there it is the one connected node. It answers a request (a GetWearStatus or GetAppList Message
 * with empty content) with its status or its app list, built with the app's own WearInfo,
 * ApplicationData and Message classes from the short description below; any other message it only
 * keeps. Its messages and peer changes reach the WearableListenerServices that the manifest
 * declares for BIND_LISTENER, created and attached to the application context, on the main thread.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.calderio.wear.appmanager.ApplicationData;
import com.calderio.wear.wearcommunication.Message;
import com.calderio.wear.wearinfo.WearInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInWatch {

    /* The watch: its node, model, storage, uptime, battery and apps (name, package, system app). */
    public static final Node NODE = new Node("stand-in-watch", "Stand-in Watch");
    public static final String MODEL = "Stand-in Watch";
    public static final long TOTAL_STORAGE = 4096L * 1024 * 1024;
    public static final long FREE_STORAGE = 3072L * 1024 * 1024;
    public static final long UPTIME_MILLIS = 3723000L;
    public static final float BATTERY = 0.8f;
    public static final String[][] APPS = {
            {"Watch Settings", "com.example.watch.settings", "system"},
            {"Watch Launcher", "com.example.watch.launcher", "system"},
            {"Step Counter", "com.example.steps", ""},
            {"Timer", "com.example.timer", ""},
    };

    private static final String GET_WEAR_STATUS = "GetWearStatus";
    private static final String GET_APP_LIST = "GetAppList";

    private static boolean present = true;
    private static final List<String> kept = new ArrayList<String>();
    private static final List<WearableListenerService> listeners = new ArrayList<WearableListenerService>();
    private static Context listenersContext;

    static List<Node> connectedNodes() {
        return present ? Collections.singletonList(NODE) : Collections.<Node>emptyList();
    }

    /** Takes the watch away (false) or brings it back (true); the listeners hear of the change. */
    public static void setPresent(Context context, final boolean isPresent) {
        present = isPresent;
        deliver(context, new Delivery() {
            @Override
            public void to(WearableListenerService service) {
                if (isPresent) {
                    service.onPeerConnected(NODE);
                } else {
                    service.onPeerDisconnected(NODE);
                }
            }
        });
    }

    /** Hands the app a message from the watch. */
    public static void sendToPhone(Context context, String path) {
        final MessageEvent event = new MessageEvent(NODE.getId(), path, null);
        deliver(context, new Delivery() {
            @Override
            public void to(WearableListenerService service) {
                service.onMessageReceived(event);
            }
        });
    }

    /** The messages the watch kept (all but the requests it answered), oldest first. */
    public static synchronized List<String> keptMessages() {
        return new ArrayList<String>(kept);
    }

    /** A watch that is there and has kept nothing, for a new run. */
    public static synchronized void reset() {
        present = true;
        kept.clear();
        listeners.clear();
        listenersContext = null;
    }

    static boolean receive(Context context, String nodeId, String path) {
        if (!present || !NODE.getId().equals(nodeId)) {
            return false;
        }
        String reply = answer(path);
        if (reply != null) {
            sendToPhone(context, reply);
        } else {
            synchronized (StandInWatch.class) {
                kept.add(path);
            }
        }
        return true;
    }

    private static String answer(String path) {
        Message request;
        try {
            request = Message.deserialize(path);
        } catch (RuntimeException notAMessage) {
            return null;
        }
        if (request == null || (request.content != null && request.content.length() > 0)) {
            return null;
        }
        if (GET_WEAR_STATUS.equals(request.type)) {
            return Message.serialize(new Message(GET_WEAR_STATUS, WearInfo.serialize(status())));
        }
        if (GET_APP_LIST.equals(request.type)) {
            return Message.serialize(new Message(GET_APP_LIST, ApplicationData.serialize(appList())));
        }
        return null;
    }

    private static WearInfo status() {
        int userApps = 0;
        for (ApplicationData app : appList()) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userApps++;
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("deviceName", MODEL);
        status.addProperty("totalMemory", TOTAL_STORAGE);
        status.addProperty("freeMemory", FREE_STORAGE);
        status.addProperty("upTime", UPTIME_MILLIS);
        status.addProperty("batteryCharge", BATTERY);
        status.addProperty("appNumber", userApps);
        return new Gson().fromJson(status, WearInfo.class);
    }

    private static List<ApplicationData> appList() {
        List<ApplicationData> list = new ArrayList<ApplicationData>();
        for (String[] app : APPS) {
            ApplicationData data = new ApplicationData(app[0], app[1]);
            data.flags = app[2].length() > 0 ? ApplicationInfo.FLAG_SYSTEM : 0;
            data.versionName = "1.0";
            data.versionCode = 1;
            list.add(data);
        }
        return list;
    }

    private interface Delivery {
        void to(WearableListenerService service);
    }

    private static void deliver(final Context context, final Delivery delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (WearableListenerService service : listeners(context.getApplicationContext())) {
                    delivery.to(service);
                }
            }
        });
    }

    private static synchronized List<WearableListenerService> listeners(Context app) {
        if (app != listenersContext) {
            listeners.clear();
            listenersContext = app;
            Intent bind = new Intent(WearableListenerService.BIND_LISTENER_INTENT_ACTION).setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(bind, 0)) {
                try {
                    WearableListenerService service =
                            (WearableListenerService) Class.forName(info.serviceInfo.name).newInstance();
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(service, app);
                    service.onCreate();
                    listeners.add(service);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot start " + info.serviceInfo.name, e);
                }
            }
        }
        return new ArrayList<WearableListenerService>(listeners);
    }
}
