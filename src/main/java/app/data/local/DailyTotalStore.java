/*
 * Declares Kotlin suspend storage for LocalCalendar totals keyed by ints plus a day, read back as
 * Flows. Each Object-returning method takes a Continuation and returns either its result or the
 * coroutine suspension marker.
 */
package app.data.local;

import java.util.Date;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import jp.cyrinix.code.model.YMD;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DailyTotalStore {
    Object clearTotals(@NotNull Continuation<? super Unit> contination);

    @NotNull
    Flow<LocalCalendar> observeTotal(int first, int second, @NotNull Date date);

    @NotNull
    Flow<LocalCalendar> observeTotals(int first, int second, @NotNull YMD ymd);
    Object saveTotal(int first, int second, int third, @NotNull Date date, @NotNull LocalCalendar localCalendar, @NotNull Continuation<? super Unit> contination);
}
