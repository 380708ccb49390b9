// Stand-in for the AppLovin MAX SDK's native ad loader (the SDK is not served here); it loads nothing:
// each load reports "no fill" to its listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader() {
    }

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onNativeAdLoadFailed("", new MaxError() {
            @Override public int getCode() { return 204; }
            @Override public String getMessage() { return "No fill"; }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return false;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
