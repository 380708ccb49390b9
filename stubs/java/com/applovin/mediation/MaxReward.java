// Stand-in for the AppLovin MAX SDK's reward type (the SDK is not served here).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
