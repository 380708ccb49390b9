/*
 * Reloads data as a suspend call, returning Unit on completion or the suspended marker.
 */
package app.matching;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Refreshable {

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> continuation);

}
