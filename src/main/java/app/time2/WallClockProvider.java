/*
 * Dagger-style Factory<Clock> for wall time: get calls provideClock, which builds a new WallClock
 * through ClockFactory and passes it through Preconditions.checkNotNull before returning it, while
 * create returns the one shared factory.
 */
package app.time2;

import com.google.android.datatransport.runtime.time.Clock;

public final class WallClockProvider implements com.google.android.datatransport.runtime.dagger.internal.Factory<Clock> {
   public static WallClockProvider create(
   ) {
      return WallClockProviderHolder.create();
   }

   public static Clock provideClock(
   ) {
      return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(ClockFactory.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Clock get() {
      return provideClock();
   }

   /**
    * The JVM initialises this holder on first access, so INSTANCE is built once and create always
    * returns that same object.
    */
   public static final class WallClockProviderHolder {
      public static final WallClockProvider INSTANCE = new WallClockProvider();

      public static WallClockProvider create() {
         return INSTANCE;
      }
   }
}
