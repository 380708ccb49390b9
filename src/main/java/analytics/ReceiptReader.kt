/*
 * Declares a suspending read over image paths, plus register, which returns a coroutine Job.
 */
package analytics

import kotlinx.coroutines.Job

interface ReceiptReader {
    suspend fun read(imagePaths: List<String>): ReceiptReaderResult

    fun register(): Job
}
