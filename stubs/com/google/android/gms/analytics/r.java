/*
 * Stand-in for Google Analytics' tracker base, under the short name the app calls. A hit is logged
 * with the screen name set before it, instead of being sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class r {
    private final String trackingId;
    private String screenName;

    r(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Turns advertising id collection on or off; nothing is collected here. */
    public void c(boolean enabled) {
    }

    /** Sets the screen name of the hits that follow. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + screenName + " " + hit);
    }
}
