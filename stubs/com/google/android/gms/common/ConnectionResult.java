/*
 * Part of the stand-in for Google Play services (see GoogleApiAvailability).
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
