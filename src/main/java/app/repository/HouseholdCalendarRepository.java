/*
 * Exposes household calendar data as Flows for a year and month, optionally for a transaction day,
 * alongside suspending calls that fetch a month, fetch a day range or clear the calendar. The
 * nested helper lets callers reach fetchRange the way Kotlin does when toDay is left out.
 */
package app.repository;

import jp.cyrinix.code.model.YMD;
import jp.cyrinix.code.model.calendar.HouseholdCalendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HouseholdCalendarRepository {
    @NotNull
    kotlinx.coroutines.flow.Flow<HouseholdCalendar> observeCalendar(int year, int month);

    @NotNull
    kotlinx.coroutines.flow.Flow<HouseholdCalendar> observeCalendarFor(int year, int month, @NotNull jp.cyrinix.code.model.YMD transactionDay);
    Object fetchMonth(int year, int month, @NotNull Continuation<? super Unit> continuation);

    /**
     * toDay may be null, and FetchDefaults passes null when it is omitted.
     */
    Object fetchRange(@NotNull jp.cyrinix.code.model.YMD fromDay, @Nullable jp.cyrinix.code.model.YMD toDay, @NotNull Continuation<? super Unit> continuation);
    Object clearCalendar(@NotNull Continuation<? super Unit> continuation);

    /** Kotlin のデフォルト引数 toDay（省略時 null）を補うヘルパー。 */
    final class FetchDefaults {
        public static Object fetch(HouseholdCalendarRepository $self, YMD fromDay, YMD toDay,
                                   Continuation continuation, int mask, Object marker) {
            // A non-null marker is rejected at once, so the helper serves only plain calls and not
            // super calls.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: fetch");
            }
            // Only mask bit value 2 is tested: mask 2 replaces toDay with null and mask 0 keeps
            // the given value. fromDay is passed through unchanged.
            if ((mask & 2) != 0) toDay = null;
            return $self.fetchRange(fromDay, toDay, continuation);
        }
    }

}
