/*
 * Wires the quest chain shop screen to its view model: state and API errors are observed, a
 * one-time effect starts loading and then routes navigation effects, and user actions become
 * events. Quest clicks go through the view model as events and come back as effects, while chain
 * shop clicks go straight to the caller's callback. LorvaDexContent takes plain state and
 * callbacks, so it can render without a view model.
 */
package wellavel

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import lorvadex.LorvaDexEvent
import lorvadex.LorvaDexState
import lorvadex.LorvaDexViewModel
import app.ui.compose.CodeTopAppBar
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.useErrorState
import resources.R
import app.theme.SpacingTokens

@Composable
internal fun LorvaDexScreen(
    viewModel: LorvaDexViewModel,
    onTopAppBarBackPressed: () -> Unit,
    onNavigateToQuestDetailRequested: (Long) -> Unit,
    onChainShopItemClick: (Long, String, String, Long) -> Unit,
) {
    // initialState supplies a value before the LiveData first emits.
    val state = viewModel.state.observeAsState(viewModel.initialState).value
    // Keyed by viewModel, so the same lambda survives recompositions.
    val dispatch: (LorvaDexEvent) -> Unit = remember(viewModel) {
        { event -> viewModel.onEvent(event) }
    }
    val effect = viewModel.effect
    val errorState = useErrorState(viewModel.apiError)

    // Starts loading, then forwards navigation effects for as long as the screen is shown.
    LaunchedEffect(Unit) {
        // Load is sent before collect, since collect suspends for as long as the effect flow keeps
        // running.
        dispatch(LorvaDexEvent.Load)
        effect.collect(ChainShopSuccessCollector(onNavigateToQuestDetailRequested))
    }

    LorvaDexContent(
        state = state,
        errorState = errorState,
        onTopAppBarBackPressed = onTopAppBarBackPressed,
        onRetry = { dispatch(LorvaDexEvent.Retry) },
        onNavigateToQuestDetailRequested = { questId ->
            dispatch(LorvaDexEvent.OnQuestInfoItemClick(questId))
        },
        onChainShopItemClick = onChainShopItemClick,
    )
}

@Composable
internal fun LorvaDexContent(
    state: LorvaDexState,
    errorState: ApiErrorState,
    onTopAppBarBackPressed: () -> Unit,
    onRetry: () -> Unit,
    onNavigateToQuestDetailRequested: (Long) -> Unit,
    onChainShopItemClick: (Long, String, String, Long) -> Unit,
) {
    // The Scaffold padding is handed to the body so content sits below the top bar.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(R.string.quest_chain_shop__title),
                elevation = SpacingTokens.SmallSpacing,
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) { paddingValues ->
        LorvaDexBodyContent(
            state = state,
            errorState = errorState,
            onRetry = onRetry,
            onNavigateToQuestDetailRequested = onNavigateToQuestDetailRequested,
            onChainShopItemClick = onChainShopItemClick,
            paddingValues = paddingValues
        )
    }
}
