// Stand-in for Firebase Analytics (its closure is not wired here): keeps the calls the app makes and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {}

    public void setUserId(String id) {}

    public void setUserProperty(String name, String value) {}
}
