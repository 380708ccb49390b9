/*
 * Fetches a StartupCounter through one Kotlin suspend call via its continuation.
 */
package app.data.local;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SourceLoader {
    Object fetchSourceResult(@NotNull Continuation<? super StartupCounter> contination);
}
