/*
 * Holds three nullable results of distinct types and a nullable Throwable.
 */
package analytics

data class RepositoryTripleResult<R, S, T>(val r1: R?, val r2: S?, val r3: T?, val e: Throwable?)
