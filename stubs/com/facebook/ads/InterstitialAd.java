/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd, an ad service that is not
 * rebuilt here. No ad network is reachable, so every load reports an error to the listener.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onError(this, new AdError());
    }

    public void show() {
    }

    public void destroy() {
    }
}
