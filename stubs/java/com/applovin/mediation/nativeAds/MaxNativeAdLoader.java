// Stand-in for the AppLovin MAX SDK's native ad loader (the SDK is not served here); it loads nothing.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
