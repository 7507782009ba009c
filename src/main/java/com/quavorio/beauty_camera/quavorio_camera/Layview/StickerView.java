/*
 * The sticker's position, scale and turn live in one matrix that maps the picture into coordinates
 * about the view's centre. Drawing, hit tests and the corner positions all apply that matrix and
 * then shift by half the view's size. setWaterMark must be called before the view is drawn or
 * touched, because every one of those paths reads the bitmap. Touch handling picks a mode on the
 * down event and applies each move relative to the last point, which it records after every event.
 */
package com.quavorio.beauty_camera.quavorio_camera.Layview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavorio.beauty_camera.quavorio_camera.util.ScreenUtil;

/**
 * A sticker picture laid over the photo, centred at first. While it is selected (focusable) it
 * shows a frame with two controls: the delete control on the top-left corner removes it, and the
 * control on the bottom-right corner scales and turns it; dragging the picture moves it. Touches
 * that it does not use go on to the views beneath it.
 */
public class StickerView extends View implements Overlay {
    /**
     * Touch modes: NONE between gestures, DRAG moves the picture, TURN scales and turns it from
     * the bottom-right control.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int TURN = 2;

    /**
     * Maps the picture into coordinates about the view's centre.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of both round controls, and also how close a tap must be to a control to hit it.
     */
    private final float controlRadius;

    private Bitmap waterMark;
    private OnOverlayRemovedListener deleteListener;
    private int mode = NONE;
    /**
     * Last touch point in view coordinates; each move step and each turn is measured from it.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        controlRadius = ScreenUtil.dpToPx(context, 12);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(ScreenUtil.dpToPx(context, 2));
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.parseColor("#F44336"));
        turnPaint.setColor(Color.parseColor("#2196F3"));
    }

    public void setWaterMark(Bitmap waterMark) {
        this.waterMark = waterMark;
        // Centres the picture on the origin, so with the canvas shifted by half the view it starts
        // in the middle; for example a 200 x 100 picture is shifted by -100, -50. Any earlier
        // move, scale or turn is dropped.
        matrix.setTranslate(-waterMark.getWidth() / 2f, -waterMark.getHeight() / 2f);
        invalidate();
    }

    public void setOnStickerDeleteListener(OnOverlayRemovedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Shows or hides the selection frame and its controls.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    /**
     * The picture's current bounds in this view.
     */
    public RectF getContentRect() {
        RectF rect = new RectF(0, 0, waterMark.getWidth(), waterMark.getHeight());
        matrix.mapRect(rect);
        // The matrix works about the view's centre, so the rect is shifted into view coordinates;
        // mapRect gives axis-aligned bounds, which grow when the picture is turned.
        rect.offset(getWidth() / 2f, getHeight() / 2f);
        return rect;
    }

    /**
     * The picture's four corners in this view, clockwise from the top left.
     */
    private float[] corners() {
        float w = waterMark.getWidth();
        float h = waterMark.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        for (int i = 0; i < points.length; i++) {
            // Even indices are x and odd ones are y, so each gets the matching half of the view
            // size.
            points[i] += i % 2 == 0 ? getWidth() / 2f : getHeight() / 2f;
        }
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(waterMark, matrix, paint);
        canvas.restore();
        if (isFocusable()) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // Joins each corner to the next, wrapping with % 8 so the last corner closes onto
                // the first.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            // The delete control sits on corner 0 (top left) and the turn control on corner 2
            // (bottom right), matching the hit tests in onTouchEvent.
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], controlRadius, turnPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down event gives up the whole gesture, so an unselected
                // sticker lets touches through to the views beneath.
                if (!isFocusable()) {
                    return false;
                }
                float[] c = corners();
                // A tap within controlRadius of the top-left corner removes the view from its
                // parent, then tells the listener, and consumes the touch.
                if (Math.hypot(x - c[0], y - c[1]) <= controlRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    deleteListener.onOverlayRemoved(this);
                    return true;
                }
                // The turn control is tested before the picture bounds, because a tap on it also
                // lies inside the bounds and should turn rather than drag.
                if (Math.hypot(x - c[4], y - c[5]) <= controlRadius) {
                    mode = TURN;
                } else if (getContentRect().contains(x, y)) {
                    mode = DRAG;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // postTranslate acts after any scale and turn already in the matrix, so the
                    // picture moves by exactly the finger's step in view pixels.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    turn(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Recorded after every event, including the down, so the first move is measured from the
        // down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and turns the picture about its centre, as the corner control moves from the last
     * touch point to (x, y).
     */
    private void turn(float x, float y) {
        // The picture's centre is mapped through the matrix; it is the pivot in centre-based
        // coordinates, and it is shifted by half the view for comparison with touch points.
        float[] centre = {waterMark.getWidth() / 2f, waterMark.getHeight() / 2f};
        matrix.mapPoints(centre);
        float cx = centre[0] + getWidth() / 2f;
        float cy = centre[1] + getHeight() / 2f;
        // The scale is the ratio of the finger's distances from the centre; for example moving
        // from 50 px to 75 px away scales by 1.5.
        double before = Math.hypot(lastX - cx, lastY - cy);
        double after = Math.hypot(x - cx, y - cy);
        // The turn is the change in the finger's angle about the centre, from the difference of
        // the two atan2 values, in degrees.
        double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
        // Both use the centre-based pivot, so the picture's centre stays where it is while it
        // grows and turns.
        matrix.postScale((float) (after / before), (float) (after / before), centre[0], centre[1]);
        matrix.postRotate((float) degrees, centre[0], centre[1]);
    }
}
