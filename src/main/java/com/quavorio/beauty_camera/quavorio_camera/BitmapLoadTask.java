/*
 * Loads an image from a Uri off the main thread and shows it in a Square screen's image views. The
 * progress bar is shown before the load and hidden afterwards, whether or not a bitmap arrived.
 * The background step calls Square.loadImageFromUri and then reads square.editedBitmap, so the
 * result passes through that field of Square.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.Layview.TouchImageView;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    /**
     * A weak reference keeps a pending task from holding the view alive; if the view has been
     * collected, the result is dropped.
     */
    private final WeakReference<TouchImageView> imageViewRef;
    final Square square;

    public BitmapLoadTask(final Square square, final TouchImageView imageView) {
        super();
        this.square = square;
        imageViewRef = new WeakReference<>(imageView);
    }

    @Override
    protected void onPreExecute() {
        square.progressBar.setVisibility(View.VISIBLE);
    }

    protected Bitmap loadBitmap(Uri... params) {

        // Only the first Uri passed to execute is used.
        this.square.loadImageFromUri(params[0]);
        return this.square.editedBitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            TouchImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmapI(bitmap);
                SharedBitmap.bitmap = bitmap;
                this.square.overlayImage.setImageBitmapI(bitmap);
                // 100 of 255 makes the overlay copy draw semi-transparently over the main image.
                this.square.overlayImage.setImageAlpha(100);
            }
        }
        this.square.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
        return this.loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        this.showBitmap(bitmap);
    }
}
