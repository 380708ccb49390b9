// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): the listener
// of a banner's load, open, click and close; each callback does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
