/*
 * Wraps a Google API client set up for the Wearable API and publishes single values as data items.
 * sendInt and sendBoolean each build a data map at the given path holding one entry named value,
 * queue putDataItem on the client, and attach a result callback that checks the status. connect
 * and disconnect pass straight through to the client.
 */
package com.bradavex.alienwatchface;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

public class WearBridge
{
    private final GoogleApiClient apiClient;
    private String                bridgeTag = "wear.bridge";

    public WearBridge(final Context context)
    {
        // Both listeners get this bridge as their owner; the client is only built here, and it is
        // connected only when connect is called.
        apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new ConnectionCallbacksListener(this))
                .addOnConnectionFailedListener(new ConnectionFailedListener(this)).addApi(Wearable.API).build();
    }

    public void disconnect()
    {
        apiClient.disconnect();
    }

    public void sendInt(final String key, final int value)
    {
        // The key becomes the data item path; the callers shown pass slash-prefixed keys such as
        // /time_format.
        final PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(key);
        final DataMap dataMap = putDataMapRequest.getDataMap();
        dataMap.putInt("value", value);
        final PutDataRequest request = putDataMapRequest.asPutDataRequest();
        // putDataItem returns a pending result at once; the outcome arrives later in
        // PutIntResultCallback.
        final PendingResult pendingResult = Wearable.DataApi.putDataItem(apiClient, request);
        pendingResult.setResultCallback(new PutIntResultCallback(this));
    }

    public void sendBoolean(final String key, final boolean value)
    {
        final PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(key);
        final DataMap dataMap = putDataMapRequest.getDataMap();
        dataMap.putBoolean("value", value);
        final PutDataRequest request = putDataMapRequest.asPutDataRequest();
        // As in sendInt, the outcome arrives later, here in PutBooleanResultCallback.
        final PendingResult pendingResult = Wearable.DataApi.putDataItem(apiClient, request);
        pendingResult.setResultCallback(new PutBooleanResultCallback(this));
    }

    public void connect()
    {
        apiClient.connect();
    }

}
