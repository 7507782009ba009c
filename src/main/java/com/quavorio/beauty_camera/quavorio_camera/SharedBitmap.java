package com.quavorio.beauty_camera.quavorio_camera;

import android.graphics.Bitmap;

// Holds the last loaded bitmap so other classes can reuse it
public class SharedBitmap {
    /**
     * Static and unsynchronized. BitmapLoadTask writes it from onPostExecute on the UI thread.
     */
    static Bitmap bitmap;

}
