/*
 * Stand-in for the Verizon Ads SDK's NativeAdFactory, an ad service that is not rebuilt here.
 * A load hands its listener a native ad for the placement at once.
 */
package com.verizon.ads.nativeplacement;

import android.content.Context;

import com.verizon.ads.ErrorInfo;

public class NativeAdFactory {

    private final String placementId;
    private final NativeAdFactoryListener factoryListener;

    public NativeAdFactory(Context context, String placementId, String[] adTypes, NativeAdFactoryListener factoryListener) {
        this.placementId = placementId;
        this.factoryListener = factoryListener;
    }

    public void load(NativeAd.NativeAdListener adListener) {
        factoryListener.onLoaded(this, new NativeAd(placementId));
    }

    public interface NativeAdFactoryListener {
        void onLoaded(NativeAdFactory nativeAdFactory, NativeAd nativeAd);

        void onCacheLoaded(NativeAdFactory nativeAdFactory, int numRequested, int numReceived);

        void onCacheUpdated(NativeAdFactory nativeAdFactory, int cacheSize);

        void onError(NativeAdFactory nativeAdFactory, ErrorInfo errorInfo);
    }
}
