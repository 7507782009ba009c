/*
 * Keys for MyApplication.getTracker; each value gets its own cached Tracker.
 */
package com.quavorio.beauty_camera.quavorio_camera;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
