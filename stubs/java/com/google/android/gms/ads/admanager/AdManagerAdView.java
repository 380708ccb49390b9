// Stand-in for Google Mobile Ads (not wired here): an Ad Manager banner view. No ad service runs
// here, so a load ends as the SDK ends one that no ad fills: onAdFailedToLoad with code 3.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener;
    private AppEventListener appEventListener;
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) { super(context); }

    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener listener) { adListener = listener; }
    public AppEventListener getAppEventListener() { return appEventListener; }
    public void setAppEventListener(AppEventListener listener) { appEventListener = listener; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public AdSize[] getAdSizes() { return adSizes.clone(); }
    public void setAdSizes(AdSize... sizes) { adSizes = sizes.clone(); }
    public void pause() { }
    public void resume() { }
    public void destroy() { adListener = null; }

    public void loadAd(AdManagerAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        }
    }
}
