/*
 * Shows a quest's visited-shop list from the view model's state. DrameRixScreen observes that
 * state and sends OnCreate once. It then collects the view model's navigation effects and passes
 * quest-detail requests to the caller. It also hands state and event-dispatching callbacks to
 * DrameRixContent. DrameRixContent shows one of three views: a spinner, a full-screen API error,
 * or the notice followed by the list.
 */
package app.quest.shop

import app.resources.NoticeStrings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.movement.StateBundle
import app.compose.notice.Notice
import app.compose.notice.QuestInfoClickableItem
import app.compose.notice.QuestShopItem
import app.dramerix.BaseViewModel
import app.dramerix.NavigationAction
import app.dramerix.QuestEvent
import app.dramerix.DrameRixState
import app.ui.compose.ApiErrorOnScreen
import app.ui.compose.CodeTopAppBar
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.useErrorState as rememberApiErrorState

@Composable
fun DrameRixScreen(
    viewModel: BaseViewModel,
    questId: Long,
    questTitle: String,
    questThumbnailImageUrl: String,
    chainShopId: Long,
    onTopAppBarBackPressed: () -> Unit,
    onNavigateToQuestDetailRequested: (Long) -> Unit,
) {
    // Passing initialState gives the first composition a value before the LiveData emits, and
    // later emissions trigger recomposition.
    val observedState = viewModel.state.observeAsState(viewModel.initialState).value
    // Keying remember on viewModel keeps the same lambda across recompositions, and only a
    // different view model instance creates a new one.
    val sendEvent: (QuestEvent) -> Unit = remember(viewModel) {
        { event -> viewModel.sendEvent(event) }
    }
    val bundle = StateBundle(observedState, viewModel.effects, sendEvent)
    val drameRixState: DrameRixState = bundle.state
    val drameRixEffects = bundle.events
    val dispatch = bundle.sendEvent
    val apiErrorState = rememberApiErrorState(viewModel.apiError)

    // With a Unit key this block starts once per entry into composition, so later changes to
    // questId or chainShopId do not resend OnCreate. OnCreate is dispatched before collection
    // begins.
    LaunchedEffect(Unit) {
        dispatch(
            QuestEvent.OnCreate(
                questId = questId,
                chainShopId = chainShopId,
            )
        )
        // collect suspends for as long as the effect runs, so any code placed after it in this
        // block would not execute while the screen is shown.
        drameRixEffects.collect { action ->
            when (action) {
                is NavigationAction.OnNavigateToQuestDetailRequested -> {
                    // The id forwarded here comes from the effect itself, not from this screen's
                    // questId parameter.
                    onNavigateToQuestDetailRequested(action.questId)
                }
            }
        }
    }

    // The reload and quest-info callbacks capture questId and chainShopId from this call. Reload
    // therefore resends the same ids that OnCreate used.
    DrameRixContent(
        state = drameRixState,
        apiError = apiErrorState,
        questTitle = questTitle,
        questThumbnailImageUrl = questThumbnailImageUrl,
        onTopAppBarBackPressed = onTopAppBarBackPressed,
        onReloadClick = {
            dispatch(
                QuestEvent.OnReloadButtonClick(
                    questId = questId,
                    chainShopId = chainShopId
                )
            )
        },
        onQuestInfoClick = {
            dispatch(
                QuestEvent.OnQuestInfoItemClick(questId = questId)
            )
        }
    )
}

@Composable
fun DrameRixContent(
    state: DrameRixState,
    apiError: ApiErrorState,
    questTitle: String,
    questThumbnailImageUrl: String,
    onTopAppBarBackPressed: () -> Unit,
    onReloadClick: () -> Unit,
    onQuestInfoClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                onNavigationClick = onTopAppBarBackPressed,
                title = stringResource(NoticeStrings.visitedShopListTitle),
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Branch order decides precedence. While isLoading is true the spinner wins even if
            // apiError still reports a screen-level error, so a reload shows progress instead of
            // the stale error.
            when {
                state.isLoading -> {
                    CircularProgressIndicator()
                }
                // Errors for which isScreen() is false fall through to the normal list.
                apiError.isScreen() -> {
                    ApiErrorOnScreen(
                        apiErrorState = apiError,
                        onReloadButtonClick = onReloadClick,
                    )
                }
                else -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Notice()
                        // The quest header is always the first item. If visitedShops is empty, the
                        // list holds only that header.
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            item {
                                QuestInfoClickableItem(
                                    text = questTitle,
                                    imageUrl = questThumbnailImageUrl,
                                    onClick = onQuestInfoClick,
                                )
                            }
                            // Each row receives only the shop's name, with null passed as its
                            // onClick.
                            items(state.visitedShops) { shop ->
                                QuestShopItem(
                                    text = shop.name,
                                    onClick = null,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
