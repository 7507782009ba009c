package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' tracker; its members are those of r.
 */
public class Tracker extends r {

    Tracker(String trackingId) {
        super(trackingId);
    }
}
