/*
 * Dagger-style Factory<Clock> for the since-boot clock: get calls provideClock, which builds a new
 * ElapsedRealtimeClock through ClockFactory and passes it through Preconditions.checkNotNull
 * before returning it, while create returns the one shared factory.
 */
package app.time2;

import com.google.android.datatransport.runtime.time.Clock;

public final class ElapsedClockProvider implements com.google.android.datatransport.runtime.dagger.internal.Factory<Clock> {
   public static ElapsedClockProvider create(
   ) {
      return ElapsedClockProviderHolder.create();
   }

   public static Clock provideClock(
   ) {
      return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(ClockFactory.elapsedClock(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Clock get() {
      return provideClock();
   }

   /**
    * The JVM initialises this holder on first access, so INSTANCE is built once and create always
    * returns that same object.
    */
   public static final class ElapsedClockProviderHolder {
      public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();

      public static ElapsedClockProvider create() {
         return INSTANCE;
      }
   }
}
