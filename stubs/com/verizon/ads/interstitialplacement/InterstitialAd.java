/*
 * Stand-in for the Verizon Ads SDK's InterstitialAd, an ad service that is not rebuilt here.
 * Showing it reports onShown to its listener; it has no creative.
 */
package com.verizon.ads.interstitialplacement;

import android.content.Context;

import com.verizon.ads.ErrorInfo;

import java.util.Map;

public class InterstitialAd {

    private final InterstitialAdListener listener;

    InterstitialAd(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        listener.onShown(this);
    }

    public void destroy() {
    }

    public Object getCreativeInfo() {
        return null;
    }

    public interface InterstitialAdListener {
        void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo);

        void onShown(InterstitialAd interstitialAd);

        void onClosed(InterstitialAd interstitialAd);

        void onClicked(InterstitialAd interstitialAd);

        void onAdLeftApplication(InterstitialAd interstitialAd);

        void onEvent(InterstitialAd interstitialAd, String source, String eventId, Map<String, Object> arguments);
    }
}
