package app.http

import java.util.concurrent.CancellationException

/**
 * Walks the cause chain while the exception is a [CancellationException] and returns the first
 * cause that is not one.
 * If the chain ends without a cause, or a [CancellationException] is its own cause, the receiver is returned.
 */
 fun Throwable.unwrapCancellation(): Throwable {
    var exception: Throwable? = this

    // A receiver that is not a CancellationException skips the loop and is returned unchanged.
    while (exception is CancellationException) {
        val cause = exception.cause

        // a self-referencing cause would loop forever
        if (exception == cause) return this

        exception = exception.cause
    }

    // A null here means the last CancellationException had no cause, so the receiver is returned.
    return exception ?: this
}
