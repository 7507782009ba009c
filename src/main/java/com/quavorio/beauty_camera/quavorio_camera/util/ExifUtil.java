package com.quavorio.beauty_camera.quavorio_camera.util;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtil {
    /**
     * Returns the raw EXIF orientation tag of the file, or 0 if the path is null or unreadable.
     */
    public static int getExifOrientation(String filepath) {
        int orientation = 0;

        if (filepath != null) {
            try {
                // A readable file without the tag yields 1, so 0 means only a null path or read
                // failure.
                orientation = new ExifInterface(filepath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException ex) {
            }
        }
        return orientation;
    }
}
