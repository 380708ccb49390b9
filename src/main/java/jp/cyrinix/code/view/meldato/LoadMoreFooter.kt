/*
 * Draws the last row of a purchase-list tab. Depending on the tab's paging flags, the row shows an
 * empty-tab message, an end-of-list message or no text. A click sends a Load event for the
 * selected tab, starting at that tab's current offset, so the handler can fetch the next page.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State
import app.solvolin.PrideMexListV2TabState
import resources.StringRes2
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.pridemex.PrideMexTab

class LoadMoreFooter(
    private val tabState: PrideMexListV2TabState,
    private val screenState: PrideMexListV2State,
    private val onEvent: (PrideMexListV2Event) -> Unit,
) {
    @Composable
    fun LoadMoreFooterItem(scope: LazyItemScope) {
                // The text is picked in priority order. A tab that is empty and finished gets a
                // message for its tab. A tab that can't load more gets the list-end message. Any
                // other tab, still paging, gets an empty string.
                CodeEndListItem(
                    state = tabState.pagingState,
                    text = if (tabState.emptyAndFinished) {
                        // An exhaustive when used as a value, so adding a PrideMexTab entry
                        // will not compile until it has an empty message here.
                        when (screenState.selectedTab) {
                            PrideMexTab.ALL -> stringResource(StringRes2.past_purchase_empty_all)
                            PrideMexTab.UNREVIEWED -> stringResource(StringRes2.past_purchase_empty_unreviewed)
                        }
                    } else if (!tabState.canLoadMore) {
                        // This is reached only when the tab isn't both empty and finished, so the
                        // tab already holds items and has no further page.
                        stringResource(StringRes2.past_purchase_list_end)
                    } else "",
                    onClick = {
                        onEvent(
                            PrideMexListV2Event.Load(
                                tab = screenState.selectedTab,
                                offset = tabState.offset
                            )
                        )
                    }
                )
    }
}
