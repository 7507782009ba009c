/*
 * When an overlay is removed, removes it from Square's stickers list if it is present and hides
 * Square's hide button.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.Layview.OnOverlayRemovedListener;
import com.quavorio.beauty_camera.quavorio_camera.Layview.Overlay;

class OverlayCloseListener implements OnOverlayRemovedListener {
    final Square square;

    OverlayCloseListener(final Square square) {
        this.square = square;
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
        if (this.square.stickers.contains(overlay)) {
            this.square.stickers.remove(overlay);
        }
        this.square.hideButton.setVisibility(View.GONE);
    }
}
