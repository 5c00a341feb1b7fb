/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
    /** Copies the items into a list that outlives the buffer they came from. */
    public static <T> ArrayList<T> freezeIterable(Iterable<T> iterable) {
        ArrayList<T> frozen = new ArrayList<>();
        for (T item : iterable) {
            frozen.add(item);
        }
        return frozen;
    }
}
