/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    final DataMap dataMap;

    DataItem(PutDataRequest request) {
        uri = new Uri.Builder().scheme("wear").authority("local").path(request.path).build();
        dataMap = request.dataMap;
    }

    public Uri getUri() { return uri; }
}
