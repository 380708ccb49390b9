// Stand-in for the AppLovin MAX banner/MREC view (the SDK is not served here): an empty view whose
// every load reports "no fill".
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * An empty view whose loadAd reports no fill (code 204) to its listener at once, inside the call,
 * where the MAX SDK fetches an ad and reports later.
 */
public class MaxAdView extends FrameLayout {
    public static final int NO_FILL = 204;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extras = new HashMap<>();
    private final Map<String, Object> localExtras = new HashMap<>();
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }

    public MaxAdFormat getAdFormat() { return format; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setExtraParameter(String key, String value) { extras.put(key, value); }

    public void setLocalExtraParameter(String key, Object value) { localExtras.put(key, value); }

    public void loadAd() {
        if (listener == null) return;
        listener.onAdLoadFailed(adUnitId, new MaxError() {
            @Override public int getCode() { return NO_FILL; }

            @Override public String getMessage() { return "No fill"; }
        });
    }

    public void startAutoRefresh() { autoRefresh = true; }

    public void stopAutoRefresh() { autoRefresh = false; }

    public boolean isAutoRefreshing() { return autoRefresh; }

    public void destroy() { listener = null; }
}
