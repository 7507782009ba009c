/*
 * Stand-in for Google Mobile Ads' interstitial ad, under the short name the app calls. No ad server
 * is reached: a request counts as loaded, and showing it is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class f {
    private String adUnitId;
    private boolean loaded;

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the interstitial. */
    public void a(AdRequest request) {
        loaded = true;
        Log.i("InterstitialAd", "interstitial request for " + adUnitId);
    }

    /** Whether it is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows it. */
    public void b() {
        Log.i("InterstitialAd", "interstitial shown");
    }
}
