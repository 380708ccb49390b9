/*
 * Declares a suspending pair over a list of EmploymentTypeMaster: getHistory resumes with the
 * list, and saveHistory takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.EmploymentTypeMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HistoryStore {
    Object getHistory(@NotNull Continuation<? super List<EmploymentTypeMaster>> continuation);
    Object saveHistory(@NotNull List<EmploymentTypeMaster> items, @NotNull Continuation<? super Unit> continuation);
}
