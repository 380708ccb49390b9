/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or rethrows
 * its exception. A task that has already completed is answered at once. Otherwise a completion
 * listener on DirectExecutor resumes the suspended continuation, and cancelling the coroutine also
 * cancels the optional token source.
 */
package app.concurrent

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * [task] の完了を待ち、その結果を返します。
 */
suspend fun <T> await(task: Task<T>): T = awaitTask(task, null)

/**
 * The token source is cancelled only when the coroutine is cancelled while it waits. await passes
 * null, so its cancellation does not reach the task.
 */
suspend fun <T> awaitTask(
    task: Task<T>,
    cancellationTokenSource: CancellationTokenSource?,
): T {
    // fast path for already completed task
    if (task.isComplete) {
        val exception = task.exception

        if (exception != null) {
            throw exception
        } else if (task.isCanceled) {
            // A task cancelled without an exception ends as a CancellationException, so the
            // caller's coroutine is cancelled rather than failed.
            throw CancellationException("Task $task was cancelled normally.") // <- CE 投げる
        } else {
            return task.result
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(
            DirectExecutor.instance,
            OnCompleteListener { task ->
                val exception = task.exception
                if (exception != null) {
                    cont.resumeWithException(exception)
                } else if (task.isCanceled) {
                    // Cancelling the continuation throws a CancellationException in the suspended
                    // caller, the same as the completed-task path above.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            },
        )

        // コルーチンがキャンセルされたら token source もキャンセルする
        cancellationTokenSource?.let { src ->
            cont.invokeOnCancellation {
                src.cancel()
            }
        }
    }
}
