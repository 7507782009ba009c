/*
 * Loads a picture from a path or a file descriptor at reduced size and upright. The descriptor
 * version decodes twice: first only the bounds, to choose a power-of-two sample, then the pixels,
 * which go to rotate. The path version opens the file, closes it whatever happens, and turns read
 * errors into null.
 */
package com.quavorio.beauty_camera.quavorio_camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Decodes the picture subsampled to no less than width x height and turned upright by the EXIF
     * orientation. Returns null when the picture can't be read.
     */
    public static Bitmap decodeScaled(FileDescriptor fd, int width, int height, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return rotate(BitmapFactory.decodeFileDescriptor(fd, null, options), orientation);
    }

    public static Bitmap decodeScaled(String path, int width, int height, int orientation) {
        if (path == null) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                return decodeScaled(in.getFD(), width, height, orientation);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at least as large as asked.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        int sample = 1;
        // For example a 600 x 400 picture asked for 160 x 160: 300 x 200 still fits, so sample
        // becomes 2; 150 x 100 does not, so the result is 2.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * An EXIF orientation that asks for a turn of 180, 90 or 270 degrees turns the picture so; other
     * values leave it.
     */
    private static Bitmap rotate(Bitmap bitmap, int orientation) {
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // A failed decode (null) passes straight through, so callers still see null.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter set to true smooths the turned pixels; a 90 or 270 degree turn swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
