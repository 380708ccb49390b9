// Stand-in for the AppLovin MAX SDK's rewarded ad (the SDK is not served here): loads never fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private final Map<String, Object> localExtras = new HashMap<>();
    private MaxRewardedAdListener listener;
    private int loads;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit, as the SDK keeps them. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void setLocalExtraParameter(String key, Object value) { localExtras.put(key, value); }

    /** As the SDK does, the failed load is reported later on the main thread, not within loadAd. */
    public void loadAd() {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdLoadFailed(adUnitId, new MaxError() {
                @Override public int getCode() { return MaxAdView.NO_FILL; }

                @Override public String getMessage() { return "No fill"; }
            });
        });
    }

    /** How many loads were asked of this ad unit. */
    public int loadCount() { return loads; }

    public boolean isReady() { return false; }

    public void showAd() { }

    public void showAd(String placement) { }

    public void destroy() { listener = null; }
}
