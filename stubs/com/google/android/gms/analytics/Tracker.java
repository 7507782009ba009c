/*
 * Stand-in for Google Analytics' tracker; its members are those of r.
 */
package com.google.android.gms.analytics;

public class Tracker extends r {

    Tracker(String trackingId) {
        super(trackingId);
    }
}
