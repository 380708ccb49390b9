// Stand-in for the AppLovin MAX SDK's interstitial ad (the SDK is not served here): loads never fill.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fail at once with no fill; isReady is false and showAd does nothing, where the MAX SDK
 * loads and shows an ad.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Map<String, Object> localExtras = new HashMap<>();
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setLocalExtraParameter(String key, Object value) { localExtras.put(key, value); }

    public void loadAd() {
        if (listener == null) return;
        listener.onAdLoadFailed(adUnitId, new MaxError() {
            @Override public int getCode() { return MaxAdView.NO_FILL; }

            @Override public String getMessage() { return "No fill"; }
        });
    }

    public boolean isReady() { return false; }

    public void showAd() { }

    public void showAd(String placement) { }

    public void destroy() { listener = null; }
}
