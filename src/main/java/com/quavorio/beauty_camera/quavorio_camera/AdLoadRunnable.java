package com.quavorio.beauty_camera.quavorio_camera;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdLoadRunnable implements Runnable {
    final Square square;
    final AdView adView;
    final AdRequest firstSize;
    final AdRequest secondSize;

    AdLoadRunnable(final Square square, final AdView adView, final AdRequest firstSize, final AdRequest secondSize) {
        this.square = square;
        this.adView = adView;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
    }

    /**
     * The banner loads with the first request and the interstitial gets the second. The caller
     * supplies both requests, then the main image is redrawn.
     */
    @Override
    public void run() {
        adView.loadAd(this.firstSize);
        this.square.interstitialAd.loadAd(this.secondSize);
        this.square.mainImage.refresh();
    }
}
