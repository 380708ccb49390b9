package app.time2;

import Y1.a_2;

public final class WallClockProvider implements Q1.b_2<a_2> {
   public static WallClockProvider create(
   ) {
      return WallClockProviderHolder.create();
   }

   public static a_2 provideClock(
   ) {
      // The message passed here states that this provided value must never be null.
      return Q1.d_2.c(ClockFactory.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public a_2 get() {
      // Returns a new WallClock on every call, not a shared one.
      return provideClock();
   }

   public static final class WallClockProviderHolder {
      /**
       * The provider is stateless, so one instance is shared by every create() call.
       */
      public static final WallClockProvider INSTANCE = new WallClockProvider();

      public static WallClockProvider create() {
         return INSTANCE;
      }
   }
}
