/*
 * Box-blurs a bitmap in two passes over int pixel arrays. The row pass writes into a second
 * buffer, and the column pass writes back into the first, which then fills a new ARGB_8888 bitmap.
 * boxBlur keeps running channel sums, so each output pixel costs the same work whatever the
 * radius.
 */
package com.quavorio.beauty_camera.quavorio_camera.effect;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtil {

    /**
     * Returns a blurred copy of the same size: each pixel becomes the mean of the pixels within
     * radius of it, first along the row, then along the column. A larger radius is softer.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] rows = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            // Each row starts at y * width with step 1; each column starts at x with step width.
            boxBlur(pixels, rows, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            boxBlur(rows, pixels, x, width, height, radius);
        }

        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Blurs one line of count pixels, starting at start and step apart, from in into out. Each
     * channel is averaged over the window that lies inside the line.
     */
    private static void boxBlur(int[] in, int[] out, int start, int step, int count, int radius) {
        long[] sum = new long[4];
        int first = 0;
        int last = -1;
        for (int i = 0; i < count; i++) {
            // Moves the window's right edge up to i + radius, stopping at the line's end, and
            // drops pixels left of i - radius. Near the ends fewer pixels are averaged: with
            // radius 2, i = 0 averages 3 pixels.
            while (last < Math.min(count - 1, i + radius)) {
                last++;
                add(sum, in[start + last * step], 1);
            }
            while (first < i - radius) {
                add(sum, in[start + first * step], -1);
                first++;
            }
            int n = last - first + 1;
            out[start + i * step] = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16
                    | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
        }
    }

    private static void add(long[] sum, int color, int sign) {
        // Alpha uses >>> so the top byte stays positive; the other channels are masked to 0..255.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
