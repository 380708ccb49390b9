/*
 * Forwards view-model effects to navigation: a quest-detail request calls the callback with its
 * quest id.
 */
package wellavel

import lorvadex.LorvaDexEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ChainShopSuccessCollector(
    private val onNavigateToQuestDetailRequested: (Long) -> Unit
) : FlowCollector<LorvaDexEffect> {

    override suspend fun emit(value: LorvaDexEffect) {
        // Effect values of any other type pass through without action.
        when (value) {
            is LorvaDexEffect.OnNavigateToQuestDetailRequested -> {
                onNavigateToQuestDetailRequested(value.questId)
            }
        }
    }
}
