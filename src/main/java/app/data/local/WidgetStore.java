/*
 * Declares a suspending pair over a list of SexMaster: getWidgets resumes with the list, and
 * saveWidgets takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.SexMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WidgetStore {
    Object getWidgets(@NotNull Continuation<? super List<SexMaster>> continuation);
    Object saveWidgets(@NotNull List<SexMaster> items, @NotNull Continuation<? super Unit> continuation);
}
