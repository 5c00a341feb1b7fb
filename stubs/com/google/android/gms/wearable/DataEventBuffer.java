/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events = new ArrayList<>();

    DataEventBuffer(DataEvent event) { events.add(event); }

    @Override
    public Iterator<DataEvent> iterator() { return events.iterator(); }

    /** After release the buffer is empty: copy its events first. */
    public void release() { events.clear(); }
}
