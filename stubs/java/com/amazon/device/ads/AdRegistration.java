// Stand-in for Amazon Publisher Services ads (not served by Maven Central): records the set-up, serves no ads.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) instance = new AdRegistration();
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {}

    public static void setMRAIDSupportedVersions(String[] versions) {}

    public static void setMRAIDPolicy(MRAIDPolicy policy) {}

    public static void useGeoLocation(boolean use) {}
}
