/*
 * Stand-in for the Wearable API: a message sent to the stand-in watch's node reaches it while it
 * is there.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    public interface SendMessageResult extends Result {
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        final boolean delivered = StandInWatch.receive(client.getContext(), nodeId, path);
        return new PendingResult<SendMessageResult>(new SendMessageResult() {
            @Override
            public Status getStatus() {
                return delivered ? Status.SUCCESS : Status.FAILED;
            }
        });
    }
}
