// Stand-in for the AppLovin MAX SDK's loaded-ad type (the SDK is not served here); no ad is ever loaded.
package com.applovin.mediation;

public interface MaxAd {
}
