package app.time2;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Reads the time since boot from {@link SystemClock#elapsedRealtime()}.
 */
public class ElapsedRealtimeClock implements Clock {
    @Override
    public long getTime() {
        // Counts time spent in deep sleep and never jumps when the system time is changed.
        return SystemClock.elapsedRealtime();
    }
}
