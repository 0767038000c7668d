/*
 * Relays each received wearable message: the base class broadcasts its path locally, and then the
 * Communication service is started to handle typed messages.
 */
package com.calderio.wear.appmanager;

import android.content.Intent;

import com.calderio.wear.wearcommunication.CommunicationEventService;
import com.google.android.gms.wearable.MessageEvent;

public class Dispatcher extends CommunicationEventService
{
    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        super.onMessageReceived(messageEvent);

        Intent intent = new Intent(this, Communication.class);
        startService(intent);
    }
}
