/*
 * Zoom and pan are kept apart from the ImageView's own fitting: onDraw shifts by the pan and
 * scales about the view's centre, then lets the superclass draw inside that. One finger pans by
 * its step from the last point. A second finger starts a pinch, whose zoom is the starting zoom
 * times the change in finger distance. onTouchEvent always returns true, so this view takes every
 * gesture that starts on it.
 */
package com.quavorio.beauty_camera.quavorio_camera.Layview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture as the layout's scaleType says, and that the user can then
 * pinch-zoom about its centre and drag. The zoom never goes below the minimum.
 */
public class TouchImageView extends ImageView {
    /**
     * Lower bound applied during a pinch; setMinZoom does not change the current zoom by itself.
     */
    private float minZoom = 1f;
    private float zoom = 1f;
    private float panX;
    private float panY;

    private float lastX;
    private float lastY;
    /**
     * Finger distance and zoom when the second finger came down; every pinch move scales from
     * these rather than from the previous move.
     */
    private float startSpan;
    private float startZoom;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    /**
     * Shows a new picture, fitted afresh, with zoom and pan reset.
     */
    public void setImageBitmapI(Bitmap bitmap) {
        zoom = 1f;
        panX = 0;
        panY = 0;
        setImageBitmap(bitmap);
    }

    /**
     * Shows a turned copy of the picture, keeping the current zoom and pan.
     */
    public void setImageBitmapR(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(panX, panY);
        // The pan is applied outside the scale, so it moves the picture in screen pixels whatever
        // the zoom.
        canvas.scale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startZoom = zoom;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays carries the drag on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // For example a start zoom of 1 with the span going from 160 to 80 gives 0.5,
                    // unless minZoom is higher.
                    zoom = Math.max(minZoom, startZoom * span(event) / startSpan);
                } else {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                }
                // Kept during a pinch too, so a later one-finger drag does not jump.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
