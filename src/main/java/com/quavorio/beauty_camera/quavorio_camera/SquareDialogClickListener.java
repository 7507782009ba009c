package com.quavorio.beauty_camera.quavorio_camera;

import android.content.DialogInterface;

class SquareDialogClickListener implements DialogInterface.OnClickListener {
    final Square square;


    SquareDialogClickListener(final Square square) {
        this.square = square;
    }

    /**
     * The button pressed is ignored. b() on the interstitial runs only when a() returns true.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (this.square.interstitialAd.a()) {
            this.square.interstitialAd.b();
        }

    }
}
