// Stand-in for the AppLovin MAX SDK's rewarded-ad listener (the SDK is not served here).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
