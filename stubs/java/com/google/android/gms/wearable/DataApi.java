/*
 * Stand-in for the Wearable API: data items put here are accepted and dropped (the stand-in watch
 * reads none).
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class DataApi {

    public PendingResult<Result> putDataItem(GoogleApiClient client, PutDataRequest request) {
        return new PendingResult<Result>(new Result() {
            @Override
            public Status getStatus() {
                return Status.SUCCESS;
            }
        });
    }
}
