package com.quavorio.beauty_camera.quavorio_camera;

import android.content.DialogInterface;

class SquareDialogClickListener implements DialogInterface.OnClickListener {
    final Square square;


    SquareDialogClickListener(final Square square) {
        this.square = square;
    }

    /**
     * The button pressed is ignored. The interstitial is shown only when it is loaded.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (this.square.interstitialAd.isLoaded()) {
            this.square.interstitialAd.show();
        }

    }
}
