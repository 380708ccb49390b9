/*
 * Sends one String through a suspend call that completes with Unit and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextUploader {
    Object upload(@NotNull String text, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
