// Stand-in for Firebase Performance Monitoring (not wired here): hands out traces that record
// nothing beyond their own attributes.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() { return INSTANCE; }

    public Trace newTrace(String traceName) { return new Trace(traceName); }
}
