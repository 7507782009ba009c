/*
 * Caches screen size in static fields, filled from the Activity's display metrics on the first
 * width request, and converts dp to pixels.
 */
package com.quavorio.beauty_camera.quavorio_camera.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static int getScreenWidth(Context context) {
        if (context==null) {
            return -1;
        }
        // Zero means not yet measured.
        if (screenWidth==0) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int dpToPx( Context context,float dp) {
        // Adding 0.5 before truncating rounds to nearest: density 2.75 and 10dp gives 27.5 + 0.5,
        // so 28.
        return context==null ? 0 : (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    private static void initScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
