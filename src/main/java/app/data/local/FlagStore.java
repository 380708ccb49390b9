/*
 * Exposes one Boolean as a Flow and sets it through a Kotlin suspend call completing with Unit.
 */
package app.data.local;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlagStore {
    @NotNull
    Flow<Boolean> observeFlag();

    Object setFlag(boolean flag, @NotNull Continuation<? super Unit> contination);
}
