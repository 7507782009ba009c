/*
 * Stand-in for Google Mobile Ads' banner view, which no registry serves. It is a plain view in the
 * layout; a banner request is logged, and no ad server is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the real banner fetches and shows an ad.
        Log.i("AdView", "banner request");
    }
}
