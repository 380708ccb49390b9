/*
 * Outcome of purchase preparation: a null error means success.
 */
package lanledor

data class LanleDorPrepareUseCaseResult(val error: Throwable?)
