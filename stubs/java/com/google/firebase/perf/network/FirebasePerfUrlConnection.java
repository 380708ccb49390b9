package com.google.firebase.perf.network;

/**
 * Stand-in for the performance-monitoring SDK's URL connection wrapper (not served by Maven
 * Central): hands the connection back unwrapped, so calls go out as they are.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }

    public static java.io.InputStream openStream(java.net.URL url) throws java.io.IOException {
        return url.openStream();
    }
}
