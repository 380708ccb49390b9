/*
 * Declares one suspending sync that resumes with Unit; NoOpSync implements it without doing any
 * work.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Syncable {
    Object sync(@NotNull Continuation<? super Unit> continuation);
}
