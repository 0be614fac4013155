// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never fills.
package com.facebook.ads;

import android.content.Context;

/** Never loads, so isAdLoaded() is false and no listener callback comes. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
