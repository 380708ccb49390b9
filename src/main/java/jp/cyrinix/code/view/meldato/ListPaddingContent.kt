/*
 * Bundles a list screen's state, coroutine scope, two list states, density and event callback so
 * that a composable taking only padding can hand all of them on to PrideMexListV2Content.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State

private data class ListPaddingContent(
    private val state: PrideMexListV2State,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabListState: LazyListState,
    private val density: Density,
    private val onEvent: (PrideMexListV2Event) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ListContent(
        padding: PaddingValues,
    ) {
        // listState is passed as allTabListState and tabListState as unReviewListState; swapping
        // them would tie the saved scroll positions to the wrong list.
        PrideMexListV2Content(
            state = state,
            scope = scope,
            allTabListState = listState,
            unReviewListState = tabListState,
            density = density,
            dispatch = onEvent,
            values = padding,
        )
    }
}
