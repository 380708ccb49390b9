/*
 * Passes HouseholdViewModel's on-create flow into its flag. Each emitted item's isVisible
 * overwrites the flag, so the last item wins.
 */
package household.state

import app.household.usecase.StateItem
import kotlinx.coroutines.flow.FlowCollector

class OnCreateCollector(private val viewModel: HouseholdViewModel) : FlowCollector<StateItem>
{
    private suspend fun onStateChanged(item: StateItem)
    {
        viewModel.mutableFlag.value = item.isVisible
    }

    override suspend fun emit(value: StateItem)
    {
        onStateChanged(value)
    }
}
