// Stand-in for the AppLovin MAX SDK (not wired here): starts at once and serves no ads.
package com.applovin.sdk;

import android.content.Context;

/**
 * initialize calls its listener at once with an empty configuration, and showMediationDebugger
 * shows nothing, unlike the MAX SDK.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    private boolean initialized;

    public boolean isInitialized() { return initialized; }

    public void showMediationDebugger() { }

    public AppLovinSdkSettings getSettings() { return settings; }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
