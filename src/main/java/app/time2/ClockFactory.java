/*
 * Static factory that builds a new Clock on each call: WallClock for wall time, or
 * ElapsedRealtimeClock for time since boot.
 */
package app.time2;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class ClockFactory {
   public static Clock wallClock() {
      return new WallClock();
   }

   public static Clock elapsedClock() {
      return new ElapsedRealtimeClock();
   }
}
