/*
 * Base continuation that allows only the shared DispatcherHolder.INSTANCE context, checked when
 * constructed and always returned by getContext.
 */
package app.coroutines2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.DispatcherHolder;

public abstract class RestrictedContinuation extends ContinuationBase {
    public RestrictedContinuation(@Nullable Continuation<Object> continuation) {
        super(continuation);
        // A null parent is allowed; any non-null parent with a different context makes the
        // constructor throw IllegalArgumentException.
        if (continuation != null && continuation.getContext() != DispatcherHolder.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return DispatcherHolder.INSTANCE;
    }
}
