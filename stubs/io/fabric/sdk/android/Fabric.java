/*
 * Stand-in for Fabric, which no registry serves: starting its kits is logged, and no crash report
 * leaves the device.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
        // Only logs; the real call starts each kit.
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }
}
