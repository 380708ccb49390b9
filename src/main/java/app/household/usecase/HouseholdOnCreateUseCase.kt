package app.household.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Watches what the household book screen shows on start.
 */
interface HouseholdOnCreateUseCase {
    fun execute(): Flow<StateItem>
}
