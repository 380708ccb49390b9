package usecase.graph

import org.threeten.bp.LocalDate

/**
 * Loads the household book's summary of the month the graph shows for a date.
 */
interface GraphLoadUseCase {
    suspend fun execute(date: LocalDate): GraphLoadUseCaseResult
}
