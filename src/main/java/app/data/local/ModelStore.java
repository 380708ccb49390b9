/*
 * Declares access to one Reward2: load returns a Flow of it, and saveModel suspends while taking a
 * non-null one.
 */
package app.data.local;

import app.db.entity.Reward2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModelStore {
    @NotNull
    Flow<Reward2> load();
    Object saveModel(@NotNull Reward2 reward2, @NotNull Continuation<? super Unit> continuation);
}
