package app.household.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The shared-household mode at start. No stored setting for it exists in the tree, so the screen
 * starts with it off; the toolbar toggle flips it for the session.
 */
class HouseholdOnCreateUseCaseImpl : HouseholdOnCreateUseCase {
    override fun execute(): Flow<StateItem> = flowOf(StateItem(isVisible = false))
}
