/*
 * Stand-in for the Verizon Ads SDK's InterstitialAdFactory, an ad service that is not rebuilt
 * here. A load hands its listener an interstitial at once.
 */
package com.verizon.ads.interstitialplacement;

import android.content.Context;

import com.verizon.ads.ErrorInfo;

public class InterstitialAdFactory {

    private final InterstitialAdFactoryListener factoryListener;

    public InterstitialAdFactory(Context context, String placementId, InterstitialAdFactoryListener factoryListener) {
        this.factoryListener = factoryListener;
    }

    public void load(InterstitialAd.InterstitialAdListener adListener) {
        factoryListener.onLoaded(this, new InterstitialAd(adListener));
    }

    public interface InterstitialAdFactoryListener {
        void onLoaded(InterstitialAdFactory interstitialAdFactory, InterstitialAd interstitialAd);

        void onCacheLoaded(InterstitialAdFactory interstitialAdFactory, int numRequested, int numReceived);

        void onCacheUpdated(InterstitialAdFactory interstitialAdFactory, int cacheSize);

        void onError(InterstitialAdFactory interstitialAdFactory, ErrorInfo errorInfo);
    }
}
