/*
 * Tests the editor's sticker panel and the stickers it puts on the photo, through Square's fields
 * and its own touch dispatch. tap opens the panel if needed, picks a tab, clicks a grid cell and
 * returns the newest sticker. touch turns frame coordinates into window coordinates and sends one
 * MotionEvent to the activity; select and drag build a tap and a one-move drag from it. The checks
 * compare sticker pixels with the drawable resources, and content rects with the expected move,
 * scale and turn.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static com.quavorio.beauty_camera.quavorio_camera.EditorTest.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.Layview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker grids, stickers on the photo, and the text sticker. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** Opens a tab of the sticker panel and taps the icon at the position. */
    static StickerView tap(Square s, int tab, int position) {
        // The panel is opened only when hidden, so calling tap with the panel already open does
        // not click sticker_b again.
        if (s.stickerSection.getVisibility() != View.VISIBLE) {
            Host.click(s, R.id.sticker_b);
        }
        Host.click(s, tab);
        // findViewHolderForAdapterPosition gives null for a cell not laid out, so position must
        // lie in the shown part of the grid.
        s.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last sticker as the one just added; an empty list throws
        // IndexOutOfBoundsException.
        return s.stickers.get(s.stickers.size() - 1);
    }

    @Test
    public void eachTabShowsItsGridAndATapPutsItsStickerOnThePhoto() throws Exception {
        Square s = EditorTest.editor(300, 300);
        Host.click(s, R.id.sticker_b);
        int[] tabs = {R.id.emo_sec, R.id.emot_sec, R.id.ani_sec, R.id.food_sec, R.id.car_sec, R.id.meme_sec, R.id.noti_sec};
        // Cell counts per tab, in the same order as tabs.
        int[] counts = {74, 70, 47, 49, 35, 20, 24};
        for (int i = 0; i < tabs.length; i++) {
            Host.click(s, tabs[i]);
            assertEquals(View.VISIBLE, s.recyclerView.getVisibility());
            assertEquals(counts[i], s.recyclerView.getAdapter().getItemCount());
        }

        // Positions are 0-based, and a cell's drawable need not share its number: meme position 7
        // shows meme_09.
        assertShows(s, tap(s, R.id.emo_sec, 5), R.drawable.emo_06);
        // A tap closes the grid, so the next tap call reopens it by clicking the tab.
        assertEquals(View.GONE, s.recyclerView.getVisibility());
        assertShows(s, tap(s, R.id.meme_sec, 7), R.drawable.meme_09);
        assertShows(s, tap(s, R.id.noti_sec, 0), R.drawable.noti_01);
        assertEquals(3, s.stickers.size());
    }

    static void assertShows(Square s, StickerView sticker, int drawable) {
        // The sticker must sit in the same parent as the photo view.
        assertEquals(s.mainImage.getParent(), sticker.getParent());
        RectF rect = sticker.getContentRect();
        // The decoded drawable's pixel at (24, 24) must equal the rendered sticker's pixel at its
        // content centre, as EditorTest.drawn renders it.
        int expected = BitmapFactory.decodeResource(s.getResources(), drawable).getPixel(24, 24);
        assertEquals(expected, drawn(sticker).getPixel((int) rect.centerX(), (int) rect.centerY()));
    }

    /** A touch at a point of the frame, through the editor's own dispatch. */
    static void touch(Square s, int action, float x, float y) {
        int[] at = new int[2];
        // The frame's top-left in window coordinates; adding it turns frame-relative x and y into
        // what dispatchTouchEvent expects.
        s.frame.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
    }

    /**
     * Square counts the status bar above the frame, which the host does not draw: a touch a
     * little below the sticker's centre lies inside it for both.
     */
    static void select(Square s, StickerView sticker) {
        RectF rect = sticker.getContentRect();
        // A DOWN then UP at one point, with no move between, makes a tap.
        touch(s, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY() + 12);
        touch(s, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY() + 12);
    }

    @Test
    public void aTouchSelectsAStickerThatThenMovesScalesTurnsAndIsDeletedByItsControl() throws Exception {
        Square s = EditorTest.editor(300, 300);
        StickerView sticker = tap(s, R.id.emo_sec, 0);
        // A new sticker is not focusable until a touch selects it; selecting also shows
        // hideButton.
        assertFalse(sticker.isFocusable());
        select(s, sticker);
        assertTrue(sticker.isFocusable());
        assertEquals(View.VISIBLE, s.hideButton.getVisibility());

        RectF before = sticker.getContentRect();
        // From (cx, cy + 12) to (cx + 30, cy + 32) is a move of 30 across and 20 down.
        drag(s, before.centerX(), before.centerY() + 12, before.centerX() + 30, before.centerY() + 32);
        RectF moved = sticker.getContentRect();
        assertEquals(before.left + 30, moved.left, 0.01f);
        assertEquals(before.top + 20, moved.top, 0.01f);

        float side = moved.width();
        // For side s, the corner lies s√2/2 from the centre; moving it out by (s/2, s/2) doubles
        // that distance, so the width becomes 2s.
        drag(s, moved.right, moved.bottom, moved.right + side / 2, moved.bottom + side / 2);
        assertEquals(2 * side, sticker.getContentRect().width(), 0.01f);
        // The corner, now at (cx + s, cy + s), goes to (cx, cy + s√2): the same distance s√2 from
        // the centre, turned 45°, so the bounding width of a 2s square becomes 2s√2.
        drag(s, moved.right + side / 2, moved.bottom + side / 2, moved.centerX(), moved.centerY() + side * (float) Math.sqrt(2));
        RectF turned = sticker.getContentRect();
        assertEquals(2 * side * Math.sqrt(2), turned.width(), 0.01f);

        // Hide deselects the sticker without removing it.
        Host.click(s, R.id.hide);
        assertFalse(sticker.isFocusable());
        assertEquals(View.GONE, s.hideButton.getVisibility());

        select(s, sticker);
        // With the sticker selected, a DOWN at the top-middle of its turned bounds hits the corner
        // that the 45° turn put there, and must remove the sticker.
        touch(s, MotionEvent.ACTION_DOWN, turned.centerX(), turned.top);
        assertNull(sticker.getParent());
        assertTrue(s.stickers.isEmpty());
        assertEquals(View.GONE, s.hideButton.getVisibility());
    }

    static void drag(Square s, float fromX, float fromY, float toX, float toY) {
        touch(s, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(s, MotionEvent.ACTION_MOVE, toX, toY);
        touch(s, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void doneMakesTheTextASelectableSticker() throws Exception {
        Square s = EditorTest.editor(300, 300);
        Host.click(s, R.id.text_b);
        s.editText.setText("Hill");
        // Done adds the typed text as a sticker; it is first because the list was empty.
        Host.click(s, R.id.textDone);
        assertEquals(View.GONE, s.textSection.getVisibility());
        StickerView sticker = s.stickers.get(0);
        // The text sticker's content width equals the edit field's width.
        assertEquals(s.editText.getWidth(), sticker.getContentRect().width(), 0.01f);

        select(s, sticker);
        assertTrue(sticker.isFocusable());
        assertEquals(View.VISIBLE, s.hideButton.getVisibility());
    }
}
