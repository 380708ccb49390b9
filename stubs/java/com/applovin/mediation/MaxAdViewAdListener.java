// Stand-in for the AppLovin MAX SDK's banner/MREC listener (the SDK is not served here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
