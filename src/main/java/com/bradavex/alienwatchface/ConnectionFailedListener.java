/*
 * Receives connection-failure results from the Google API client that WearBridge's constructor
 * builds, and keeps the bridge that registered it as its owner.
 */
package com.bradavex.alienwatchface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
{

    final WearBridge owner;

    ConnectionFailedListener(final WearBridge wearBridge)
    {
        super();
        owner = wearBridge;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) 
    {
    }

}
