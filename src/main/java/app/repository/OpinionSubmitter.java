/*
 * Submits a NewOpinion through a single suspend call that completes with Unit and may throw
 * IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.opinion.NewOpinion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OpinionSubmitter {
    Object submitOpinion(@NotNull NewOpinion newOpinion, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
