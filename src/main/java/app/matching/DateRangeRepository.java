/*
 * Supplies a default range update: a start date and an optional end date are converted by
 * YMDKt.fromDate in the given time zone and passed to the household calendar repository's
 * fetchRange.
 */
package app.matching;

import app.repository.HouseholdCalendarRepository;

import java.util.Date;
import java.util.TimeZone;

import jp.cyrinix.code.model.YMDKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DateRangeRepository {

    public final class Defaults {

        @Nullable
        public static Object updateDateRange(@NotNull DateRangeRepository dateRangeRepository,
                                             @NotNull HouseholdCalendarRepository householdCalendarRepository,
                                             @NotNull Date date,
                                             @NotNull TimeZone timeZone,
                                             @Nullable Date date1,
                                             @NotNull Continuation<? super Unit> continuation) {
            // A null end date is passed on as null rather than converted; the continuation goes
            // along so fetchRange can suspend.
            Object fetchRange = householdCalendarRepository.fetchRange(
                    YMDKt.fromDate(date, timeZone),
                    date1 != null ? YMDKt.fromDate(date1, timeZone) : null,
                    continuation
            );

            // The suspended marker must be returned unchanged so the calling coroutine suspends
            // and resumes later; returning Unit here would report completion too early.
            if (fetchRange == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return fetchRange;
            }

            // When fetchRange finishes at once its value is dropped and the caller only sees Unit.
            return Unit.INSTANCE;
        }
    }
}
