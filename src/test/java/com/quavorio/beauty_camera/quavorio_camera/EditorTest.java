/*
 * Robolectric tests that drive the editor with clicks and touch events, then check the views'
 * state. Panels toggle one at a time, and back closes panels before asking twice to exit. Rotate
 * buttons turn the picture, background buttons cycle overlay colours, blur levels and plain
 * colours, and text controls restyle the edit text. The helpers build two-finger events and
 * measure the drawn picture by its non-transparent pixels along the middle row.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static com.quavorio.beauty_camera.quavorio_camera.EditorLoadTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** The editor's panels and back, rotate, background, text and zoom. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Launches the app and picks a fresh width x height photo with no EXIF turn.
     */
    static Square editor(int width, int height) throws Exception {
        return Host.pick(Host.launch(), Host.photo(width, height, 0));
    }

    @Test
    public void panelButtonsToggleAndBackClosesThenAsksTwiceToExit() throws Exception {
        Square s = editor(300, 300);
        Host.click(s, R.id.rotate_b);
        assertEquals(View.VISIBLE, s.rotateSection.getVisibility());
        assertTrue(s.rotateButton.isSelected());
        // Opening another panel hides the one that was open and clears the selected state of that
        // panel's button.
        Host.click(s, R.id.background_b);
        assertEquals(View.VISIBLE, s.backgroundSection.getVisibility());
        assertEquals(View.GONE, s.rotateSection.getVisibility());
        assertFalse(s.rotateButton.isSelected());
        Host.click(s, R.id.sticker_b);
        assertEquals(View.VISIBLE, s.stickerSection.getVisibility());
        assertEquals(View.GONE, s.backgroundSection.getVisibility());
        // A second click on an open panel's button closes it.
        Host.click(s, R.id.sticker_b);
        assertEquals(View.GONE, s.stickerSection.getVisibility());
        Host.click(s, R.id.text_b);
        Host.click(s, R.id.rotate_b);

        // Two backs leave both the text and rotate panels closed, and neither shows a toast.
        s.onBackPressed();
        assertEquals(View.GONE, s.textSection.getVisibility());
        s.onBackPressed();
        assertEquals(View.GONE, s.rotateSection.getVisibility());
        assertEquals(null, ShadowToast.getLatestToast());

        // With no panel open, back asks to be pressed again. After three seconds the next back
        // only asks again, and the back after that exits.
        s.onBackPressed();
        assertEquals("Press Again To Exit.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        s.onBackPressed();
        assertFalse(s.isFinishing());

        SecurityManager system = System.getSecurityManager();
        // A SecurityManager that allows everything but refuses exit turns System.exit into a
        // SecurityException the test can catch, so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            s.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            // The editor calls System.exit(0) and is already finishing when it does.
            assertEquals("exit 0", e.getMessage());
            assertTrue(s.isFinishing());
        } finally {
            // Restored in finally so later tests run with the usual exit behaviour.
            System.setSecurityManager(system);
        }
    }

    @Test
    public void rotateTurnsTheShownPictureAndOriginalRestoresIt() throws Exception {
        Square s = editor(300, 200);
        Host.click(s, R.id.right10);
        Host.click(s, R.id.right10);
        // Two right-10 clicks turn the picture 20 degrees in all, so its width is that of a 300 x
        // 200 box turned by 20 degrees.
        assertEquals(turnedWidth(300, 200, 20), shown(s.mainImage).getWidth());
        Host.click(s, R.id.left10);
        assertEquals(turnedWidth(300, 200, 10), shown(s.mainImage).getWidth());
        Host.click(s, R.id.rooriginal);
        // Original shows the edited bitmap itself again, not a turned copy of it.
        assertSame(s.editedBitmap, shown(s.mainImage));
    }

    /**
     * Width of the axis-aligned bounds of a width x height box turned by degrees, rounded; for
     * example 300 x 200 turned 90 gives 200.
     */
    static int turnedWidth(int width, int height, float degrees) {
        RectF bounds = new RectF(0, 0, width, height);
        Matrix turn = new Matrix();
        turn.setRotate(degrees);
        turn.mapRect(bounds);
        return Math.round(bounds.width());
    }

    @Test
    public void backgroundCyclesOverlayBlurAndColourInASquareFrame() throws Exception {
        Square s = editor(300, 300);
        // The frame the image sits in is laid out square.
        assertEquals(s.frame.getWidth(), s.frame.getHeight());
        Host.click(s, R.id.background_b);

        // Each overtrans click changes the overlay's background, first white and then black, and
        // leaves the overlay's alpha at 100.
        Host.click(s, R.id.overtrans);
        assertEquals(Color.WHITE, ((ColorDrawable) s.overlayImage.getBackground()).getColor());
        Host.click(s, R.id.overtrans);
        assertEquals(Color.BLACK, ((ColorDrawable) s.overlayImage.getBackground()).getColor());
        assertEquals(100, s.overlayImage.getImageAlpha());

        float[] roughness = new float[5];
        for (int level = 0; level < 5; level++) {
            // Each blur click moves to the next level and shows a 100 px wide blurred overlay at
            // alpha 250.
            Host.click(s, R.id.blur_01);
            assertEquals(250, s.overlayImage.getImageAlpha());
            assertEquals(100, shown(s.overlayImage).getWidth());
            roughness[level] = roughness(shown(s.overlayImage));
        }
        // The first level is smoother than the fifth, so the levels grow rougher.
        assertTrue(roughness[0] < roughness[4]);
        // A sixth click wraps back to the first level and gives exactly its roughness.
        Host.click(s, R.id.blur_01);
        assertEquals(roughness[0], roughness(shown(s.overlayImage)), 0f);

        // Expected colours in click order; the ninth equals the first, so the cycle wraps after
        // eight colours.
        int[] colours = {0xff000000, 0xffffffff, 0xffececf4, 0xffe6e6db, 0xfff9e2e9, 0xffc4dbd4, 0xffd7d6e2, 0xfff3f1c9, 0xff000000};
        for (int colour : colours) {
            Host.click(s, R.id.pattern_01);
            assertEquals(colour, ((ColorDrawable) s.mainImage.getBackground()).getColor());
        }
    }

    /** The mean difference of the red channel between neighbouring pixels along the rows. */
    static float roughness(Bitmap bitmap) {
        // The sum is a long, and the mean divides by the number of neighbour pairs, height x
        // (width - 1).
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y)));
            }
        }
        return sum / (float) (bitmap.getHeight() * (bitmap.getWidth() - 1));
    }

    @Test
    public void textTakesColourFontAndShadowAndCancelCloses() throws Exception {
        Square s = editor(300, 300);
        Host.click(s, R.id.text_b);
        assertEquals(View.VISIBLE, s.textSection.getVisibility());
        s.editText.setText("Hill");

        Host.click(s, R.id.tPink);
        assertEquals(0xffe91e63, s.editText.getCurrentTextColor());

        // The width of "Hill" tells fonts apart: cutie must change it by more than half a pixel,
        // and lobster must give back the starting width exactly, so the editor starts in that
        // font.
        float lobster = s.editText.getPaint().measureText("Hill");
        Host.click(s, R.id.cutie);
        assertNotEquals(lobster, s.editText.getPaint().measureText("Hill"), 0.5f);
        Host.click(s, R.id.lobster);
        assertEquals(lobster, s.editText.getPaint().measureText("Hill"), 0f);

        // The shadow checkbox turns a 5 px shadow radius on and off.
        Host.click(s, R.id.shadowC);
        assertTrue(((CheckBox) s.findViewById(R.id.shadowC)).isChecked());
        assertEquals(5f, s.editText.getShadowRadius(), 0f);
        Host.click(s, R.id.shadowC);
        assertEquals(0f, s.editText.getShadowRadius(), 0f);

        Host.click(s, R.id.textCancel);
        assertEquals(View.GONE, s.textSection.getVisibility());
    }

    @Test
    public void pinchZoomsThePhotoNoFurtherThanHalfAndDragPansIt() throws Exception {
        Square s = editor(300, 300);
        int[] at = new int[2];
        s.mainImage.getLocationInWindow(at);
        float cx = at[0] + s.mainImage.getWidth() / 2f;
        float cy = at[1] + s.mainImage.getHeight() / 2f;
        // Width of the fitted picture before any pinch, counted on the middle row.
        int fitted = pictureWidth(s);

        // Fingers 80 px from the centre closing to 40 halve the span, so the width is halved.
        pinch(s, cx, cy, 80, 40);
        assertEquals(fitted / 2f, pictureWidth(s), 2f);
        // From half zoom, closing 80 to 10 asks for one sixteenth of the fitted width, but the
        // width stays at half: half is the minimum zoom.
        pinch(s, cx, cy, 80, 10);
        assertEquals(fitted / 2f, pictureWidth(s), 2f);
        // From half zoom, 40 to 60 scales by 1.5, giving three quarters of the fitted width.
        pinch(s, cx, cy, 40, 60);
        assertEquals(fitted * 3 / 4f, pictureWidth(s), 2f);

        // A one-finger drag 30 px to the right must move the picture's left edge by 30.
        int left = pictureLeft(s);
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx + 30, cy, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx + 30, cy, 0));
        assertEquals(left + 30, pictureLeft(s));
    }

    /** Two fingers about the centre move apart from one half-distance to another. */
    static void pinch(Square s, float cx, float cy, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down left of the centre, the second joins on the right, one move
        // sets the new half-distance, then both lift in turn.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - from, cy, 0));
        // Pointer index 1 is shifted into the action bits, so the event reads as the second finger
        // going down.
        s.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, from));
        s.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, cx, cy, to));
        s.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, to));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx - to, cy, 0));
    }

    static MotionEvent twoFingers(long t, int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
        }
        // Two pointers with ids 0 and 1 lie on a horizontal line through the centre, half to the
        // left and half to the right.
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Draws the view into a new ARGB bitmap so its pixels can be read.
     */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pictureLeft(Square s) {
        Bitmap bitmap = drawn(s.mainImage);
        int x = 0;
        // Steps right along the middle row to the first pixel that is not fully transparent.
        while (Color.alpha(bitmap.getPixel(x, bitmap.getHeight() / 2)) == 0) {
            x++;
        }
        return x;
    }

    /**
     * Counts non-transparent pixels on the middle row, so only what is drawn on that row is
     * counted.
     */
    static int pictureWidth(Square s) {
        Bitmap bitmap = drawn(s.mainImage);
        int width = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.alpha(bitmap.getPixel(x, bitmap.getHeight() / 2)) != 0) {
                width++;
            }
        }
        return width;
    }
}
