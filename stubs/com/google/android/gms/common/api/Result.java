/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
