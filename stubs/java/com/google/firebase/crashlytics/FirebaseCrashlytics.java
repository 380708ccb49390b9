// Stand-in for Firebase Crashlytics (not served by Maven Central): keeps the calls the app makes and reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) {}

    public void setUserId(String identifier) {}

    public void log(String message) {}

    public void setCustomKey(String key, String value) {}
}
