@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the given block on the current thread with the given receiver and resumes [completion]
 * with its result unless the block suspended.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).runUndispatched(receiver: R, completion: Continuation<T>) {
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        // The block runs with the thread context of the completion's coroutine.
        val context = completion.context
        // The completion's thread context is installed while the block starts, and finally
        // restores it even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is reported through the completion as a failure, never to the
        // caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // If the block suspended, it resumes the completion itself later, so it is not resumed here.
    if (result !== COROUTINE_SUSPENDED) probeCompletion.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] in this scope coroutine and returns its final value, or [COROUTINE_SUSPENDED]
 * when it suspended or still waits for children.
 */
internal fun <T, R> ScopeCoroutine<in T>.runInScope(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throw lets makeCompletingOnce record the failure like any other result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The block finished but children are still running, so the caller must treat it as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Like [runInScope], but a timeout of this very coroutine is not rethrown; the block's own
 * result is returned instead.
 */
internal fun <T, R> ScopeCoroutine<in T>.runInScopeSafely(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        result = COROUTINE_SUSPENDED
    } else {
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) {
            result = COROUTINE_SUSPENDED
        } else if (state is CompletedExceptionally) {
            val cause = state.cause
            // Only a timeout raised by this very coroutine is absorbed; any other cause is
            // rethrown.
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
                throw cause
            }
            // The timeout is absorbed, but a failure thrown by the block itself still propagates.
            if (result is CompletedExceptionally) {
                throw result.cause
            }
        } else {
            result = state.unboxState()
        }
    }
    return result
}
