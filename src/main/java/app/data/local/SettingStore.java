/*
 * Declares one LocalShard entry observed as a Flow and written through suspending
 * saveSettingEntry, which takes a non-null LocalShard.
 */
package app.data.local;

import app.db.entity.LocalShard;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingStore {
    @NotNull
    Flow<LocalShard> observeSettingEntry();
    Object saveSettingEntry(@NotNull LocalShard localShard, @NotNull Continuation<? super Unit> continuation);
}
