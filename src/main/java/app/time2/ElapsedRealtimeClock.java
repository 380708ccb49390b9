package app.time2;

import android.os.SystemClock;

import Y1.a_2;

/**
 * Reads the time since boot from {@link SystemClock#elapsedRealtime()}.
 */
public class ElapsedRealtimeClock implements a_2 {
    @Override
    public long a() {
        // Counts time spent in deep sleep and never jumps when the system time is changed.
        return SystemClock.elapsedRealtime();
    }
}
