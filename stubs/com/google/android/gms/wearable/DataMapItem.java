/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) { this.dataMap = dataMap; }

    public static DataMapItem fromDataItem(DataItem item) { return new DataMapItem(item.dataMap); }

    public DataMap getDataMap() { return dataMap; }
}
