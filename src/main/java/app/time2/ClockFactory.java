package app.time2;

import Y1.a_2;

/**
 * Each call creates a new clock, and nothing is cached.
 */
public abstract class ClockFactory {
   public static a_2 wallClock() {
      return new WallClock();
   }

   public static a_2 elapsedClock() {
      return new ElapsedRealtimeClock();
   }
}
