/*
 * Starts coroutines through the cancellable dispatch path and sends any failure during start-up to
 * the completion continuation. Both start overloads catch whatever the start step throws and hand
 * it to resumeWithExceptionSafely. That method resumes the completion with the failure and then
 * rethrows it, so a start failure both reaches the completion and propagates to the caller.
 */
package app.coroutines;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineUtilsKt {
    public static final void startCoroutineCancellable(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            // Wraps the given continuation with its dispatcher's interceptor before it is resumed
            // with Unit.
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.b(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithExceptionSafely(completion, e);
        }
    }

    public static final <R, T> void startCoroutineCancellable(@NotNull Function2<? super R, ? super Continuation<? super T>, ?> function2, R r, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Builds a coroutine that runs function2 with receiver r and reports to completion,
            // then intercepts it; resuming it with Unit starts the body, and onCancellation is
            // passed along.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, r, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.b(Unit.INSTANCE), onCancellation);
        } catch (Throwable th) {
            resumeWithExceptionSafely(completion, th);
        }
    }

    public static final void resumeWithExceptionSafely(Continuation<?> completion, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.b(ResultKt.createFailure(exception)));
            // Never returns normally: it throws the original exception, or whatever resumeWith
            // threw, unchecked through rethrow.
            throw exception;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void startCoroutineCancellable$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask selects the default for onCancellation: with i = 4 it is null, and
        // with i = 0 function1 is passed through.
        startCoroutineCancellable(function2, obj, continuation, (i & 4) != 0 ? null : function1);
    }

    // Throws any throwable without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable cause) throws E {
        throw (E) cause;
    }
}
