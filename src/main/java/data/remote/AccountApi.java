/*
 * Account operations in Kotlin suspend form as seen from Java. Each method takes a Continuation
 * and returns either its result or the coroutine suspension marker.
 */
package data.remote;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** アカウントAPIの公開インターフェース。 */
public interface AccountApi {
    Object deleteAccount(@NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Completes with a boxed Boolean and declares no checked exception, unlike deleteAccount.
     */
    Object isLinked(@NotNull Continuation<? super Boolean> continuation);
}
