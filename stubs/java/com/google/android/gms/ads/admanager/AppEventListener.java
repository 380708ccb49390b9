// Stand-in for Google Mobile Ads (not wired here): the listener for an ad's app events.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
