/*
 * Lets an owner hear about an overlay after the overlay has taken itself off its parent view.
 */
package com.quavorio.beauty_camera.quavorio_camera.Layview;

public interface OnOverlayRemovedListener {
    void onOverlayRemoved(Overlay overlay);
}
