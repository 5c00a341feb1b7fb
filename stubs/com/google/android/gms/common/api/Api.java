/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.common.api;

/** An API a client asks for; the in-process data layer serves every client alike. */
public final class Api {
}
