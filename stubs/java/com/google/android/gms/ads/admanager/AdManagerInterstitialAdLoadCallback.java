// Stand-in for Google Mobile Ads (not wired here): the load callback of an Ad Manager interstitial.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
