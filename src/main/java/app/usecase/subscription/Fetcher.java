/*
 * Declares a suspending fetch that yields a SubscriptionLoadUseCaseHelperResult; implementations
 * may fail with the IOException declared on the signature.
 */
package app.usecase.subscription;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Fetcher {
    @Nullable
    Object fetch(@NotNull Continuation<? super SubscriptionLoadUseCaseHelperResult> continuation) throws IOException;
}
