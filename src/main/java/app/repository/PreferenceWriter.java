/*
 * Writes one String value through a suspend call that may throw IOException; no key is passed.
 */
package app.repository;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreferenceWriter {
    Object writeString(@NotNull String value, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
