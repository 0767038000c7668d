/*
 * Background service that answers a connected wearable peer with either the installed-app list or
 * a wear status snapshot. onCreate connects through CommunicationManager and registers itself as
 * the typed-message listener. Incoming typed messages reach onMessageType, which matches the type
 * against APP_LIST or WEAR_STATUS and sends a reply tagged with the same type. On the first
 * successful connection both replies are sent without a request. The googleApiClient field is set
 * on connect and cleared on disconnect or failure, and both send paths read it.
 */
package com.calderio.wear.appmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calderio.wear.wearcommunication.CommunicationManager;
import com.calderio.wear.wearcommunication.OnConnectionStatus;
import com.calderio.wear.wearcommunication.OnMessageTypeListener;
import com.calderio.wear.wearcommunication.Sender;
import com.calderio.wear.wearinfo.OnWearStatusInfo;
import com.calderio.wear.wearinfo.WearInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class Communication extends Service implements OnConnectionStatus, OnMessageTypeListener
{
    CommunicationManager communicationManager = new CommunicationManager();
    GoogleApiClient googleApiClient;

    public static final String APP_LIST = "GetAppList";
    public static final String WEAR_STATUS = "GetWearStatus";

    /**
     * Lets onConnected push the initial replies only once per service instance; later
     * reconnections only refresh googleApiClient.
     */
    boolean firstRun = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. While the
        // service is running, the startService calls from Dispatcher only reach this method.
        return START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // connect must run first, because it stores the context that registerOnMessageTypeListener
        // needs to register its receiver.
        communicationManager.connect(this, this);
        communicationManager.registerOnMessageTypeListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        communicationManager.unregisterOnMessageTypeListener(this);
        communicationManager.disconnect();
    }

    @Override
    public void onConnected(int nodes)
    {
        googleApiClient = communicationManager.getGoogleApiClient();

        if(firstRun)
        {
            onMessageType(APP_LIST, "");
            onMessageType(WEAR_STATUS, "");

            firstRun = false;
        }
    }

    @Override
    public void onDisconnected()
    {
        googleApiClient = null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        googleApiClient = null;
    }

    @Override
    public void onMessageType(String type, String content)
    {
        // compareTo == 0 is exact string equality, and any other type is ignored.
        // CommunicationManager only routes messages with a non-null type here.
        if(type.compareTo(APP_LIST) == 0)
        {
            sendApplicationData();
        }
        else if(type.compareTo(WEAR_STATUS) == 0)
        {
            sendWearStatus();
        }
    }


    private void sendWearStatus()
    {
        WearInfo wearInfo = new WearInfo();

        // The reply is sent from the callback, so it uses whatever googleApiClient holds when the
        // status arrives, not when it was requested.
        wearInfo.getWearStatusInfo(this, new OnWearStatusInfo()
        {
            @Override
            public void onWearStatusInfo(WearInfo wearInfo)
            {
                Sender.sendTypeMessage(googleApiClient, WearInfo.serialize(wearInfo), WEAR_STATUS);
            }
        });


    }

    private void sendApplicationData()
    {
        // Reads the whole package list on the calling thread before serialising it into one
        // message.
        ArrayList<ApplicationData> applicationDataList = ApplicationData.getApplicationList(this);

        String message = ApplicationData.serialize(applicationDataList);

        Sender.sendTypeMessage(googleApiClient, message, APP_LIST);
    }

}
