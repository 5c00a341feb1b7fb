/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The data layer in this process: a put runs when its client is connected, hands the item as a
 * one-event buffer to every live WearableListenerService, then reports success.
 */
public class DataApi {

    public static class DataItemResult implements Result {
        private final DataItem dataItem;

        DataItemResult(DataItem dataItem) { this.dataItem = dataItem; }

        @Override
        public Status getStatus() { return new Status(Status.SUCCESS); }

        public DataItem getDataItem() { return dataItem; }
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        final PendingResult<DataItemResult> result = new PendingResult<>();
        client.enqueue(() -> {
            DataItem item = new DataItem(request);
            for (WearableListenerService service : WearableListenerService.LIVE) {
                service.onDataChanged(new DataEventBuffer(new DataEvent(item)));
            }
            result.setResult(new DataItemResult(item));
        });
        return result;
    }
}
