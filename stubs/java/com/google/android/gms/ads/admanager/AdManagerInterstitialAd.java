// Stand-in for Google Mobile Ads (not wired here): an Ad Manager interstitial; no ad ever loads,
// so no app event is ever sent to its listener.
package com.google.android.gms.ads.admanager;

public abstract class AdManagerInterstitialAd {
    private AppEventListener appEventListener;

    public AppEventListener getAppEventListener() { return appEventListener; }

    public void setAppEventListener(AppEventListener listener) { appEventListener = listener; }
}
