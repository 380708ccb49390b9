/*
 * Chooses the screen body from state: a centered spinner while loading, the API error view with
 * retry on a network error, otherwise a notice above a scrolling list of quests and their chain
 * shops.
 */
package wellavel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import lorvadex.LorvaDexState
import app.compose.notice.Notice
import app.ui.compose.ApiErrorOnScreen
import app.viewmodel.error.ApiErrorState

@Composable
internal fun LorvaDexBodyContent(
    state: LorvaDexState,
    errorState: ApiErrorState,
    onRetry: () -> Unit,
    onNavigateToQuestDetailRequested: (Long) -> Unit,
    onChainShopItemClick: (Long, String, String, Long) -> Unit,
    paddingValues: PaddingValues,
) {
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Loading is checked first, so the spinner shows whenever isLoading is true, even if
        // errorState.network is also set.
        if (state.isLoading) {
            CircularProgressIndicator()
        } else if (errorState.network) {
            ApiErrorOnScreen(apiErrorState = errorState, onReloadButtonClick = onRetry)
        } else {
            Column {
                Notice()
                // The list fills the space left below the notice inside the Column.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The list is flat: each quest adds a header item, then one item per chain
                    // shop, so quest 0 with two shops and quest 1 with one shop yield five items.
                    state.recommendedQuests.forEachIndexed { questIndex, quest ->
                        item {
                            QuestItemContent(quest, onNavigateToQuestDetailRequested)
                        }
                        quest.chainShops.forEachIndexed { shopIndex, chainShop ->
                            item {
                                // The whole quest list and both indexes are passed so the row can
                                // work out its own divider.
                                ChainShopItemContent(
                                    chainShop,
                                    questIndex,
                                    state.recommendedQuests,
                                    shopIndex,
                                    quest,
                                    onChainShopItemClick
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
