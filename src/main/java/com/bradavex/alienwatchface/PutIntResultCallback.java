/*
 * Receives the outcome of the data item put issued by WearBridge.sendInt, narrowing the generic
 * Result to a DataApi.DataItemResult before its status is checked.
 */
package com.bradavex.alienwatchface;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

class PutIntResultCallback implements ResultCallback
{

    final WearBridge owner;

    PutIntResultCallback(final WearBridge wearBridge)
    {
        super();
        owner = wearBridge;
    }

    @Override
    public void onResult(final Result result)
    {
        // The cast holds because, in WearBridge, this callback is only attached to a putDataItem
        // pending result; any other Result type would throw ClassCastException.
        onPutIntResult((DataApi.DataItemResult) result);
    }

    public void onPutIntResult(final DataApi.DataItemResult result)
    {
        // a failed put is ignored
        if (!result.getStatus().isSuccess())
        {
        }
    }
}
