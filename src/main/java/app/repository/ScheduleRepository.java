/*
 * Schedule entries keyed by a Date and an int type, with a label string for add and lookup: add,
 * remove, check, refresh and clear. removeSchedule takes no label, so only the date and type are
 * passed in.
 */
package app.repository;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScheduleRepository {
    Object refreshSchedule(@NotNull Continuation<? super Unit> continuation);
    Object addSchedule(@NotNull Date calendar, @NotNull String dateLabel, int type, @NotNull Continuation<? super Unit> continuation);

    Object removeSchedule(@NotNull Date calendar, int type, @NotNull Continuation<? super Unit> continuation);
    Object hasSchedule(@NotNull Date calendar, @NotNull String dateLabel, int type, @NotNull Continuation<? super Boolean> continuation);
    Object clearSchedule(@NotNull Continuation<? super Unit> continuation);
}
