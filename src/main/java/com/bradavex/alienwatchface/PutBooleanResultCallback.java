/*
 * Receives the outcome of the data item put issued by WearBridge.sendBoolean, narrowing the
 * generic Result to a DataApi.DataItemResult before its status is checked.
 */
package com.bradavex.alienwatchface;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

class PutBooleanResultCallback implements ResultCallback
{

    final WearBridge owner;

    PutBooleanResultCallback(final WearBridge wearBridge)
    {
        super();
        owner = wearBridge;
    }

    @Override
    public void onResult(final Result result)
    {
        // The cast holds because, in WearBridge, this callback is only attached to a putDataItem
        // pending result; any other Result type would throw ClassCastException.
        onPutBooleanResult((DataApi.DataItemResult) result);
    }

    public void onPutBooleanResult(final DataApi.DataItemResult result)
    {
        // a failed put is ignored
        if (!result.getStatus().isSuccess())
        {
        }
    }
}
