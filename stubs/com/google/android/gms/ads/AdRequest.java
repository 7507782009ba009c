/*
 * Stand-in for Google Mobile Ads' ad request, which no registry serves: a request carries nothing
 * here, since no ad server is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Returns an empty request; the real builder can also set options such as test devices or
         * keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
