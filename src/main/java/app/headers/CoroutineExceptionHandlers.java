/*
 * Builds a coroutine context from a new supervisor job plus a handler whose handleException does
 * nothing, so uncaught failures in coroutines under it are dropped silently; under a supervisor,
 * one child's failure does not cancel its siblings. The $default bridge supports calls that omit
 * the job.
 */
package app.headers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineExceptionHandlers {
    // Default-argument bridge: bit 0 of mask set means no job was passed.
    public static CoroutineContext withExceptionHandler$default(Job job, int mask, Object marker) {
        if ((mask & 1) != 0) {
            job = null;
        }

        return withExceptionHandler(job);
    }

    @NotNull
    public static final CoroutineContext withExceptionHandler(@Nullable Job job) {
        // A null job gives a supervisor with no parent; a non-null job becomes the supervisor's
        // parent.
        CoroutineContext context = SupervisorKt.SupervisorJob(job);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

        // Handler that swallows every exception.
        final class SilentHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public SilentHandler(CoroutineExceptionHandler.Key handlerKey) {
                super(handlerKey);
            }

            @Override
            public void handleException(@NotNull CoroutineContext handlerContext, @NotNull Throwable exception) {
            }
        }
        return context.plus(new SilentHandler(key));
    }
}
