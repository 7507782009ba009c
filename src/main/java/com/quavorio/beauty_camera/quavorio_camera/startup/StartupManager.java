/*
 * Holds the application context and the callback in static fields. init keeps the application
 * context rather than the one it was given, so a passed-in activity is not held.
 */
package com.quavorio.beauty_camera.quavorio_camera.startup;

import android.content.Context;

/**
 * Keeps the application context and the startup callback that the start screen hands it.
 */
public class StartupManager {
    private static Context context;
    private static StartupCallback callback;

    public static void init(Context context) {
        StartupManager.context = context.getApplicationContext();
    }

    public static void setCallback(StartupCallback callback) {
        StartupManager.callback = callback;
    }
}
