// Stand-in for the AppLovin MAX SDK (not wired here): settings holder.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private String userIdentifier;

    public void setUserIdentifier(String id) { userIdentifier = id; }

    public String getUserIdentifier() { return userIdentifier; }
}
