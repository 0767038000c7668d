/*
 * Wearable listener service that replies to any incoming message with a JSON list of installed
 * applications, sent to every connected node. onCreate connects a GoogleAPIClientManager and
 * stores the client it reports; until that callback runs, onMessageReceived does not reply. The
 * reply path goes through getApplicationListNew, Gson serialisation and fireMessage, which sends
 * the text as the message path. It can also send a drawable as a PNG data item under "/image", and
 * it logs data changes.
 */
package com.calderio.wear.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.calderio.wear.wearcommunication.GoogleAPIClientManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WearCommunication extends WearableListenerService
{
    /**
     * Created in onCreate and disconnected in onDestroy; its connect callback supplies
     * googleApiClient.
     */
    GoogleAPIClientManager googleAPIClientManager;
    GoogleApiClient googleApiClient;

    /**
     * Runs asynchronously: it first asks for the connected nodes, then sends content to each of
     * them with a null payload. With no nodes, nothing is sent. The method returns before any
     * message goes out.
     */
    public static void fireMessage(final GoogleApiClient googleApiClient, final String content)
    {

        PendingResult<NodeApi.GetConnectedNodesResult> nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient);

        nodes.setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>()
        {
            @Override
            public void onResult(final NodeApi.GetConnectedNodesResult result)
            {
                final List<Node> nodes = result.getNodes();

                for (int i = 0; i < nodes.size(); i++)
                {
                    Node node = nodes.get(i);
                    // content is passed as the path argument, so the receiver reads it through
                    // MessageEvent.getPath, as CommunicationEventService does.
                    PendingResult<MessageApi.SendMessageResult> messageResult = Wearable.MessageApi.sendMessage(
                            googleApiClient, node.getId(), content, null);

                    messageResult.setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                        @Override
                        public void onResult(MessageApi.SendMessageResult sendMessageResult)
                        {
                        }
                    });

                    // The status checked here belongs to the connected-nodes query, so the same
                    // outcome is logged once for each node.
                    if (result.getStatus().isSuccess())
                    {
                        Log.d("TAG", "SUCCESS");
                    } else
                    {
                        Log.d("TAG", "ERROR");
                    }
                }
            }
        });
    }

    /**
     * PNG is lossless, so the quality value 100 is ignored. The whole compressed image is held in
     * memory before it is wrapped as an asset.
     */
    private static Asset createAssetFromBitmap(Bitmap bitmap)
    {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        return Asset.createFromBytes(byteStream.toByteArray());
    }

    /**
     * A drawable that is not a BitmapDrawable raises ClassCastException, which is caught and
     * logged, so nothing is sent. Every call writes to the same "/image" path under key "a", so a
     * later image replaces the earlier data item.
     */
    public void sendDrawableToPhone(final GoogleApiClient googleApiClient, Drawable drawable, String packName)
    {
        try
        {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            final Asset asset = createAssetFromBitmap(bitmap);

            final PutDataRequest request = PutDataRequest.create("/image");
            request.putAsset("a", asset);

            // The PendingResult is not kept, so the outcome of the put is not observed.
            Wearable.DataApi.putDataItem(googleApiClient, request);

        } catch (Exception e) {
            Log.d("TAG", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);

        Log.d("WearCommuncation", "onDataChanged");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        googleAPIClientManager = new GoogleAPIClientManager(this);
        googleAPIClientManager.connect(new OnGoogleAPIClientManagerConnect()
        {
            @Override
            public void onGoogleAPIClientManagerConnect(GoogleApiClient googleApiClient)
            {
                // Until this callback runs, googleApiClient stays null and onMessageReceived skips
                // replying.
                WearCommunication.this.googleApiClient = googleApiClient;
            }
        });
    }

    @Override
    public void onDestroy()
    {
        googleAPIClientManager.disconnect();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d("WearCommunication", "onMessageReceived");

        // Messages that arrive before the client connects get no reply. The message itself is
        // never read, so any message triggers the full list.
        if(googleApiClient != null)
        {
            sendPackagesNew();
        }
    }

    private void sendPackagesNew()
    {
        List<ApplicationData> packages = getApplicationListNew();
        String message = applicationDataListToGSONString(packages);

        fireMessage(googleApiClient, message);
    }

    /**
     * Uses the same mapping as ApplicationData.getApplicationList: one entry per installed
     * package, holding its label, package name, version and flags.
     */
    private List<ApplicationData> getApplicationListNew()
    {
        PackageManager pm = getPackageManager();

        pm.getInstalledApplications(PackageManager.GET_META_DATA);

        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);

        ArrayList<ApplicationData> applicationDataList = new ArrayList<ApplicationData>();

        int counter = 0;

        for(PackageInfo tempInfo: packs)
        {
            ApplicationData tempApplicationData = new ApplicationData();

            tempApplicationData.name        = tempInfo.applicationInfo.loadLabel(pm).toString();
            tempApplicationData.packageName = tempInfo.packageName;
            tempApplicationData.versionName = tempInfo.versionName;
            tempApplicationData.versionCode = tempInfo.versionCode;
            tempApplicationData.flags = tempInfo.applicationInfo.flags;

            if(counter == 0)
            {
                counter ++;
            }

            applicationDataList.add(tempApplicationData);
        }

        return applicationDataList;
    }

    private void sendPackages()
    {
        List<ApplicationInfo> packages = getApplicationList();


        String message = applicationListToGSONString(packages);

        fireMessage(googleApiClient, message);
    }

    private String applicationDataListToGSONString(List<ApplicationData> applicationList) {

        Gson gson = new GsonBuilder().create();
        return gson.toJson(applicationList);
    }


    private String applicationListToGSONString(List<ApplicationInfo> applicationList) {

        Gson gson = new GsonBuilder().create();
        return gson.toJson(applicationList);
    }

    private List<ApplicationInfo> getApplicationList()
    {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        return packages;
    }
}
