/*
 * Outcome of an asynchronous load: either failure, or success carrying shard and rate values.
 */
package app.async

sealed class ExecutionResult {
    data object Failed : ExecutionResult()
    data class Succeed(val shard: Int, val rate: Int) : ExecutionResult()
}
