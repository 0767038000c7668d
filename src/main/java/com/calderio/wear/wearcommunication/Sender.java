package com.calderio.wear.wearcommunication;

import com.calderio.wear.appmanager.WearCommunication;
import com.google.android.gms.common.api.GoogleApiClient;

public class Sender {

    /**
     * Wraps content and type in a Message and sends it to every connected node.
     */
    public static void sendTypeMessage(GoogleApiClient googleApiClient, String content, String type) {
        WearCommunication.fireMessage(googleApiClient, Message.serialize(new Message(type, content)));
    }
}
