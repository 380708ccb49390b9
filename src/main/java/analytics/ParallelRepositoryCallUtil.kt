package analytics

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs both calls concurrently; a null result is only a failure when the third slot is non-null.
 */
suspend fun <R, S> callRepositoryPair(first: suspend () -> R, second: suspend () -> S): Triple<R?, S?, Throwable?> = coroutineScope {
    var ex1: Throwable? = null
    var ex2: Throwable? = null
    // Catching inside each async keeps one failure from cancelling the sibling call and the scope.
    val deferred1 = async {
        try {
            first()
        } catch (e: Throwable) {
            ex1 = e
            null
        }
    }
    val deferred2 = async {
        try {
            second()
        } catch (e: Throwable) {
            ex2 = e
            null
        }
    }
    val res1 = deferred1.await()
    val res2 = deferred2.await()
    val firstException = ex1 ?: ex2  // gives priority to ex1, but if ex1 is null, take ex2
    // Any single failure discards both results, even the one that succeeded.
    return@coroutineScope if (firstException != null) {
        Triple(null, null, firstException)
    } else {
        Triple(res1, res2, null)
    }
}

/**
 * Same contract as callRepositoryPair; ex1 wins over ex2, which wins over ex3.
 */
suspend fun <R, S, T> callRepositoryTriple(first: suspend () -> R, second: suspend () -> S, third: suspend () -> T): RepositoryTripleResult<R?, S?, T?> = coroutineScope {
    var ex1: Throwable? = null
    var ex2: Throwable? = null
    var ex3: Throwable? = null
    val deferred1 = async {
        try { first() } catch (e: Throwable) { ex1 = e; null }
    }
    val deferred2 = async {
        try { second() } catch (e: Throwable) { ex2 = e; null }
    }
    val deferred3 = async {
        try { third() } catch (e: Throwable) { ex3 = e; null }
    }
    
    val res1 = deferred1.await()
    val res2 = deferred2.await()
    val res3 = deferred3.await()
    
    // Return the first non-null exception
    val firstException = ex1 ?: ex2 ?: ex3
    return@coroutineScope if (firstException != null) {
        RepositoryTripleResult(null, null, null, firstException)
    } else {
        RepositoryTripleResult(res1, res2, res3, null)
    }
}

/**
 * An empty list skips the loop and returns null.
 */
suspend fun callRepositoryAll(serial: Boolean, calls: List<suspend () -> Unit>): Throwable? = coroutineScope {
    // One slot per call, holding the failure of that call if any
    val exceptions = MutableList<Throwable?>(calls.size) { null }
    
    // Calls are started and awaited in batches of this size
    val actualBatchSize = if (serial) 1 else 20
    val batch = ArrayList<Deferred<Unit>>()
    
    // At most 20 calls run at once. For example, 45 calls run as 20, then 20, then 5.
    for ((index, func) in calls.withIndex()) {
        batch.add(
            async {
                try {
                    func() 
                } catch (e: Throwable) {
                    // Record the failure at the call's index
                    exceptions[index] = e
                }
            }
        )
        
        // Await the batch one by one when it is full or this is the last call
        if (batch.size >= actualBatchSize || index == calls.size - 1) {
            // These awaits never throw, because each call catches its own failure.
            batch.map { it.await() }
            batch.clear()
        }
    }
    
    // Return the first non-null exception (in call order)
    return@coroutineScope exceptions.firstOrNull { it != null }
}
