/*
 * Removes a removed overlay from Square's stickers list when present and hides the hide button,
 * the same steps OverlayCloseListener performs.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.Layview.OnOverlayRemovedListener;
import com.quavorio.beauty_camera.quavorio_camera.Layview.Overlay;

class OverlayDismissListener implements OnOverlayRemovedListener {
    final Square square;

    OverlayDismissListener(final Square square) {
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
