package com.quavorio.beauty_camera.quavorio_camera;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdLoadRunnable implements Runnable {
    final Square square;
    final AdView adView;
    final AdRequest bannerRequest;
    final AdRequest interstitialRequest;

    AdLoadRunnable(final Square square, final AdView adView, final AdRequest bannerRequest, final AdRequest interstitialRequest) {
        this.square = square;
        this.adView = adView;
        this.bannerRequest = bannerRequest;
        this.interstitialRequest = interstitialRequest;
    }

    /**
     * The banner loads with the first request and the interstitial gets the second. The caller
     * supplies both requests, then the main image is redrawn.
     */
    @Override
    public void run() {
        adView.loadAd(this.bannerRequest);
        this.square.interstitialAd.loadAd(this.interstitialRequest);
        this.square.mainImage.refresh();
    }
}
