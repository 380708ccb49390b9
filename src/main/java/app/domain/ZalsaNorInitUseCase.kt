/*
 * Contract for loading the purchase screen's starting values in one suspending call.
 */
package app.domain

interface ZalsaNorInitUseCase {
    suspend fun init(): Result
    data class Result(
        val price: Int,
        val comment: String,
        val showDetailed: Boolean,
        val showDetailedGuide: Boolean
    )
}
