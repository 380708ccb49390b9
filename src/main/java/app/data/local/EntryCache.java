/*
 * Handles lists of LocalPurchaseForceSatisfyWithConditions addressed by String key through Kotlin
 * suspend calls. putEntries takes a key and a list, getEntries delivers a list for a key,
 * deleteEntries takes one key and clearEntries takes none.
 */
package app.data.local;

import java.util.List;

import kotlin.Unit;
import app.db.entity.LocalPurchaseForceSatisfyWithConditions;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryCache {
    Object clearEntries(@NotNull Continuation<? super Unit> contination);
    Object deleteEntries(@NotNull String key, @NotNull Continuation<? super Unit> contination);
    Object getEntries(@NotNull String key, @NotNull Continuation<? super List<LocalPurchaseForceSatisfyWithConditions>> contination);
    Object putEntries(@NotNull String key, @NotNull List<LocalPurchaseForceSatisfyWithConditions> list, @NotNull Continuation<? super Unit> contination);
}
