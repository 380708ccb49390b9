/*
 * One suspending use case that takes the edited number as text.
 */
package usecase.waonnumber

interface WaonNumberEditUpdateUseCase {
    suspend fun execute(number: String)
}
