// Stand-in for the SafeDK ad-monitoring SDK's logger (not served by Maven Central): logs nothing.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {}
}
