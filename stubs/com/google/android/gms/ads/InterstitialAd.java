/*
 * Stand-in for Google Mobile Ads' interstitial ad, which no registry serves. No ad server is
 * reached: a request counts as loaded, and showing it is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Counts as loaded at once; the real ad loads asynchronously, and isLoaded is false until
        // it arrives.
        loaded = true;
        Log.i("InterstitialAd", "interstitial request for " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial shown");
    }
}
