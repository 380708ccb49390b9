/*
 * Declares two suspending calls on a long id keyed by a String: getAccountId resumes with a Long,
 * and saveAccount also stores a non-null Date.
 */
package app.data.local;

import kotlin.Unit;

import java.util.Date;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountStore {
    Object getAccountId(@NotNull String key, @NotNull Continuation<? super Long> continuation);
    Object saveAccount(@NotNull String key, long id, @NotNull Date date, @NotNull Continuation<? super Unit> continuation);
}
