package app.time2;

import Y1.a_2;

public final class ElapsedClockProvider implements Q1.b_2<a_2> {
   public static ElapsedClockProvider create(
   ) {
      return ElapsedClockProviderHolder.create();
   }

   public static a_2 provideClock(
   ) {
      // The message passed here states that this provided value must never be null.
      return Q1.d_2.c(ClockFactory.elapsedClock(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public a_2 get() {
      // Returns a new ElapsedRealtimeClock on every call, not a shared one.
      return provideClock();
   }

   public static final class ElapsedClockProviderHolder {
      /**
       * The provider is stateless, so one instance is shared by every create() call.
       */
      public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();

      public static ElapsedClockProvider create() {
         return INSTANCE;
      }
   }
}
