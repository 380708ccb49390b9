/*
 * Clock whose getTime returns System.currentTimeMillis(), milliseconds since the Unix epoch.
 */
package app.time2;

import com.google.android.datatransport.runtime.time.Clock;

public class WallClock implements Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
