/*
 * Declares draft bookkeeping keyed by a long id with a Date and an int count. updateDraft and
 * isDraftStale also take a String key, and updateDraft takes a second Date. loadDrafts resumes
 * with Unit rather than a list.
 */
package app.data.local;

import kotlin.Unit;

import java.util.Date;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReviewDraftStore {
    Object clearDrafts(@NotNull Continuation<? super Unit> continuation);
    Object isDraftStale(long id, @NotNull Date date, @NotNull String key, int count, @NotNull Continuation<? super Boolean> continuation);
    Object loadDrafts(@NotNull Continuation<? super Unit> continuation);

    Object saveDraft(long id, @NotNull Date date, int count, @NotNull Continuation<? super Unit> continuation);
    Object updateDraft(long id, @NotNull Date date, @NotNull String key, int count,
                           @NotNull Date updatedDate, @NotNull Continuation<? super Unit> continuation);
}
