/*
 * Flows of the subscription id and the active flag, plus a suspend-style clear and an update that
 * returns a Boolean and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionRepository {
    @NotNull
    Flow<String> observeSubscriptionId();

    @NotNull
    Flow<Boolean> observeSubscriptionActive();
    Object clearSubscription(@NotNull Continuation<? super Unit> continuation);

    Object updateSubscription(@NotNull Continuation<? super Boolean> continuation) throws IOException;
}
