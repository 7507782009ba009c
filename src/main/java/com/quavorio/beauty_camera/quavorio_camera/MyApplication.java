/*
 * Creates one analytics Tracker per TrackerType on first request and caches it in a map.
 * getTracker is synchronized, so concurrent first calls for the same type build only one tracker;
 * later calls return the cached instance.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

    public static int trackerCount=0;

    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

    synchronized public Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Automatic activity reports are switched on each time a new tracker is built.
            analytics.enableAutoActivityReports(this);
            Tracker t;
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-00000000-0");

            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }

            t.enableAdvertisingIdCollection(true);
            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }
}
