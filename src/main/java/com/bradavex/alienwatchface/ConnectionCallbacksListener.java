/*
 * Receives connect and suspend notices from the Google API client built in WearBridge's
 * constructor, and keeps the bridge that registered it as its owner.
 */
package com.bradavex.alienwatchface;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionCallbacksListener implements GoogleApiClient.ConnectionCallbacks
{

    final WearBridge owner;

    ConnectionCallbacksListener(final WearBridge wearBridge)
    {
        super();
        owner = wearBridge;
    }

    @Override
    public void onConnected(Bundle connectionHint) 
    {
    }

    @Override
    public void onConnectionSuspended(int cause) 
    {
    }

}
