/*
 * Turns a picture Uri into a file path. File Uris give their path directly; content Uris are
 * queried for the media store's data column, the first row is read, and the cursor is closed.
 */
package com.quavorio.beauty_camera.quavorio_camera.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathUtil {
    /**
     * Returns the file path behind a file Uri, or the media store's data column for a content Uri.
     * A null Uri, another scheme, or a provider without that column gives null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the column is missing, and moveToFirst is false
                // for an empty result; either leaves path null.
                if (column >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
                cursor.close();
            }
        }
        return path;
    }
}
