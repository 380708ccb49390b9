/*
 * Declares storage of a ShopChannel2 list saved with a Date: getLastRun resumes with a Date,
 * getSchedule with the list, observeSchedule streams it, and clearSchedule takes no argument.
 */
package app.data.local;

import app.db.entity.ShopChannel2;

import kotlin.Unit;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleStore {
    Object clearSchedule(@NotNull Continuation<? super Unit> continuation);
    Object getLastRun(@NotNull Continuation<? super Date> continuation);
    Object getSchedule(@NotNull Continuation<? super List<ShopChannel2>> continuation);
    Object saveSchedule(@NotNull List<ShopChannel2> items, @NotNull Date date, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<ShopChannel2>> observeSchedule();
}
