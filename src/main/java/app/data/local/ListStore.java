/*
 * Declares a suspending pair over a list of JobKindMaster: getLabels resumes with the list, and
 * saveLabels takes one and resumes with Unit.
 */
package app.data.local;

import app.db.entity.JobKindMaster;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ListStore {
    Object getLabels(@NotNull Continuation<? super List<JobKindMaster>> continuation);
    Object saveLabels(@NotNull List<JobKindMaster> items, @NotNull Continuation<? super Unit> continuation);
}
