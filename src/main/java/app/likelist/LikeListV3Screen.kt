/*
 * Renders the like list screen. It reads the view model's state, sends user actions to it as
 * ListEvent messages, and turns its one-shot effects into navigation through callCommodityInfo.
 * ListContent keeps one lazy list state for each of the two tabs and draws the selected tab's
 * items. It asks for the next page once the first visible row reaches the state's trigger index.
 * API errors are shown as a dialog, and both of its callbacks end the screen through finish.
 */
package app.likelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import app.theme.compose.ColorTokens
import app.resources.StringRes
import app.likelist2.CommodityAction
import app.likelist2.ListViewItem.ListItem as LikeListItem
import app.likelist2.LikeListState
import app.likelist2.LikeListViewModel
import liketab.LikeListTab
import app.likelist2.ListViewItem.ListBottomSpaceItem
import app.likelist2.ListViewItem.ListEmptyItem
import app.likelist2.ListEvent
import app.likelist2.ListViewItem.ListNetworkErrorItem
import app.likelist2.ListViewItem.ListOtherErrorItem
import app.likelist2.ListViewItem.ListProgressItem
import jp.cyrinix.code.model.lazylist.CodePagingState

@Composable
fun LikeListV3Screen(
    viewModel: LikeListViewModel,
    onTopAppBarBackPressed: () -> Unit,
    callCommodityInfo: (Long) -> Unit,
    finish: () -> Unit,
) {
    // Seeding observeAsState with currentState gives the first composition a real state instead of
    // null.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // Keyed on viewModel, the same lambda instance is kept across recompositions until the view
    // model changes.
    val send: (ListEvent) -> Unit = remember(viewModel) {
        {
            viewModel.sendEvent(it)
        }
    }
    // The Unit key starts collecting once when the screen enters composition. Collection is
    // cancelled when the screen leaves composition, so each effect is handled only while the
    // screen is shown.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is CommodityAction.CallCommodityInfo -> {
                    callCommodityInfo(effect.commodityId)
                }
            }
        }
    }

    val errorState = useErrorState(viewModel.errorHandler)
    // The OnLoad callback carries the tab and the offset to load from. The .also block draws the
    // error dialog in the same scope, after the list content.
    return ListContent(state, onTopAppBarBackPressed, { tabType, offset -> send(ListEvent.OnLoad(tabType, offset)) }, { send(ListEvent.OnTabSelected(it)) }, { id -> send(ListEvent.OnListItemClick(id)) })
        .also {
            // Dismissing the dialog and confirming it both close the screen.
            ShowApiErrorDialog(errorState, viewModel.errorHandler, { finish() }, { finish() })
        }
}

@Composable
private fun ListContent(state: LikeListState, onTopAppBarBackPressed: () -> Unit, onTabPage: (LikeListTab, Int) -> Unit, onTabSelected: (LikeListTab) -> Unit, onCommodityClick: (Long) -> Unit) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringRes.like_list_title),
                onNavigationClick = onTopAppBarBackPressed,
            )
        },
    ) { contentPadding ->

        // ListState
        val listState = mapOf(
            LikeListTab.YOU_GOT to rememberLazyListState(),
            LikeListTab.YOU_SENT to rememberLazyListState(),
        )

        // Both tab lists are checked. YOU_SENT can trigger a load only after it has been selected
        // and only while it is the selected tab. YOU_GOT triggers when it is selected or while
        // YOU_SENT has never been selected. Either way the request uses selectedTab and
        // selectedState. For example, with triggerIndex 20, canLoadMore true and the YOU_GOT
        // list's first visible index at 22, it calls onTabPage with the current likeCount.
        listState.forEach { entry ->

            val firstIndex = remember(entry.key) { derivedStateOf { entry.value.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 } }

            if ((entry.key == state.selectedTab || !state.youSentHasSelected) && state.selectedState.canLoadMore && state.selectedState.triggerIndex <= firstIndex.value && (entry.key == LikeListTab.YOU_GOT || (entry.key == LikeListTab.YOU_SENT && state.youSentHasSelected))) {
                // Keying on triggerIndex sends one request for each trigger value. Further
                // scrolling does not fire again until the state moves the trigger.
                LaunchedEffect(state.selectedState.triggerIndex) {
                    onTabPage(state.selectedTab, state.selectedState.likeCount)
                }
            }
        }

        // Because the when on LikeListTab has exactly two branches, the map holds an entry for
        // every tab. That is why the !! below finds a value.
        val lazyListState = listState[state.selectedTab]

        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            LikeListV3TabItem(state.selectedTab) { onTabSelected(it) }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                state = lazyListState!!,
            ) {
                // Stable keys keep each row's state when items shift. contentType lets Compose
                // reuse compositions between rows of the same kind.
                items(
                    count = state.selectedState.items.size,
                    key = { index -> state.selectedState.items[index].key },
                    contentType = { index -> state.selectedState.items[index].typeName },
                ) { index ->
                    when (val item = state.selectedState.items[index]) {
                        is ListEmptyItem -> {
                            LikeListV3EmptyListItem(state.selectedTab)
                        }

                        // 状態に応じて表示を変更
                        is ListProgressItem -> CodeEndListItem(CodePagingState.PROGRESS)
                        is ListNetworkErrorItem -> CodeEndListItem(CodePagingState.NETWORK_ERROR) {
                            // Retry asks again from the same offset, the current likeCount.
                            onTabPage(state.selectedTab, state.selectedState.likeCount)
                        }

                        is ListOtherErrorItem -> CodeEndListItem(CodePagingState.OTHER_ERROR)

                        is LikeListItem -> {
                            // A click only sends OnListItemClick. Opening the item happens later,
                            // when the view model emits CallCommodityInfo.
                            ListItem(
                                item.data.unread,
                                item.data.commodityName,
                                item.data.comment,
                                item.data.score,
                                item.data.goodCount,
                            ) { onCommodityClick(item.data.commodityId) }
                        }

                        is ListBottomSpaceItem -> {
                            // Adds 16dp of empty space after the last row.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun LikeListV3EmptyListItem(commodityType: LikeListTab) {

    // The message is centered with at least 48dp of height, so the empty state stays visible as a
    // list row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .wrapContentSize()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            when (commodityType) {
                LikeListTab.YOU_GOT -> stringResource(id = StringRes.like_list_empty_you_got)
                LikeListTab.YOU_SENT -> stringResource(id = StringRes.like_list_empty_you_sent)
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            color = ColorTokens.Indigo,
        )
    }
}
