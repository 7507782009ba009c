/*
 * Receives the media scanner's callback for a scanned file and only writes its path and Uri to the
 * log; nothing else reacts to it.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Square square;

    MediaScanListener(final Square square) {
        this.square = square;
    }

    /**
     * Logs the saved file's path and the Uri that the media store gave it.
     */
    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        Log.i("MediaScan", "Scanned " + path + " -> " + uri);
    }
}
