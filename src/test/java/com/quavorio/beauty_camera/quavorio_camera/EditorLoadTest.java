/*
 * Checks how the editor loads its photo: a picked photo is subsampled, turned by its EXIF
 * orientation, and shown as both the main image and the overlay, while a shared photo arrives
 * through EXTRA_STREAM. shown reads the Bitmap behind an ImageView's drawable, so tests can
 * compare sizes and identity.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editor opens with a picked or a shared photo. */
@RunWith(RobolectricTestRunner.class)
public class EditorLoadTest {

    /**
     * Works only for views that show a BitmapDrawable; any other drawable makes the cast throw.
     */
    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoIsScaledAndShownInImageAndOverlay() throws Exception {
        Square square = Host.pick(Host.launch(), Host.photo(600, 400, 0));

        // Half the 320 px screen side is 160: a sample of 2 keeps 300 x 200, 4 would go below.
        assertEquals(300, square.editedBitmap.getWidth());
        assertEquals(200, square.editedBitmap.getHeight());
        assertSame(square.editedBitmap, shown(square.mainImage));
        assertSame(square.editedBitmap, shown(square.overlayImage));
        // The overlay shows the same bitmap faded, at image alpha 100 out of 255.
        assertEquals(100, square.overlayImage.getImageAlpha());
        assertEquals(View.GONE, square.progressBar.getVisibility());
    }

    @Test
    public void exifOrientationSixTurnsThePhoto() throws Exception {
        Square square = Host.pick(Host.launch(), Host.photo(600, 400, 6));

        // Orientation 6 is EXIF's 90 degree turn, so the 300 x 200 decode comes out 200 x 300.
        assertEquals(200, shown(square.mainImage).getWidth());
        assertEquals(300, shown(square.mainImage).getHeight());
    }

    @Test
    public void sharedPhotoIsShownAndAShareWithoutStreamIsRefused() throws Exception {
        Uri photo = Host.photo(400, 400, 0);
        Square square = (Square) Host.start(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, photo));
        // As with a picked photo, 400 x 400 is sampled by 2 against the 160 px half side, giving
        // 200.
        assertEquals(200, shown(square.mainImage).getWidth());
        assertSame(square.editedBitmap, shown(square.overlayImage));
        assertNull(ShadowToast.getLatestToast());

        // A share with no stream is refused with an error toast.
        Host.start(new Intent(Intent.ACTION_SEND).setType("image/png"));
        assertEquals("Error - Image is invalid", ShadowToast.getTextOfLatestToast());
    }
}
