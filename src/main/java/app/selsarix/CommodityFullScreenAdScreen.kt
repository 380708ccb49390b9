/*
 * Runs a full-screen ad flow from an OrderViewModel's state and command stream, and shows only a
 * centered spinner while the host loads and shows the ad. When the screen enters composition it
 * dispatches an idle event. It then passes each command from the view model's effects to host
 * callbacks, or preloads an image through Coil. A second effect watches the observed state and,
 * once the state is ready and carries a result, calls the acquired or closed callback. The content
 * composable draws the spinner, an ad-load error dialog chosen by the error type, and the shared
 * API error dialog.
 */
package app.selsarix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import lanlenix.AdEvent
import lanlenix.FullScreenAdState
import lanlenix.OrderViewModel
import lanlenix.RequestCommand
import app.errors.StringRes2
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showAlertDialog
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler
import app.viewmodel.error.useErrorState
import coil.imageLoader
import coil.request.ImageRequest
import jp.cyrinix.code.model.ad.AdProfile
import jp.cyrinix.code.model.barcode.ExtCampaign
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * コモディティー広告全面広告画面
 *
 * @param viewModel ViewModel
 * @param onAdLoadRequest フルスクリーン広告読み込み要求処理
 * @param onAdShowRequest フルスクリーン広告表示要求処理
 * @param onAdLoadingErrorDialogPositiveButtonClick 広告読み込みエラーのダイアログ(画面中央)の[OK]押下処理
 * @param onEggAcquiredAndAdClosed 獲得した場合の処理
 * @param onAdClosedWithoutAcquisition 未獲得の場合の処理
 * @param onErrorDialogDismiss エラーダイアログの表示ディスミス処理
 * @param onErrorDialogConfirmButtonClick エラーダイアログの[OK]ボタン押下処理
 */
@Composable
internal fun CommodityFullScreenAdScreen(
    viewModel: OrderViewModel,
    onAdLoadRequest: (userId: Long, adProfile: AdProfile) -> Unit,
    onAdShowRequest: () -> Unit,
    onAdLoadingErrorDialogPositiveButtonClick: () -> Unit,
    onEggAcquiredAndAdClosed: (extCampaign: ExtCampaign) -> Unit,
    onAdClosedWithoutAcquisition: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
    onErrorDialogConfirmButtonClick: () -> Unit,
) {
    // The initial state gives the screen a value before the LiveData first emits, and each new
    // value recomposes the screen.
    val state = viewModel.state.observeAsState(viewModel.initialState()).value
    // Keyed on the view model, so the dispatch lambda keeps one identity across recompositions and
    // is rebuilt only for a different view model.
    val dispatch = remember(viewModel) { { event: AdEvent -> viewModel.onEvent(event) } }
    val effects = viewModel.effects
    val context = LocalContext.current

    // 初期化
    LaunchedEffect(Unit) {
        // The Unit key makes this block run once per entry into composition, and the idle event is
        // sent before any command is collected.
        dispatch(AdEvent.IdleEvent)

        // collect suspends for as long as the screen is composed, so no code placed after it in
        // this block would run.
        effects.collect {
            when (it) {
                is RequestCommand.RequestAdLoad -> {
                    onAdLoadRequest(it.userId, it.adProfile)
                }

                RequestCommand.RequestAdReset -> {
                    // The reset command is answered by asking the host to show the ad.
                    onAdShowRequest()
                }

                is RequestCommand.RequestPreloadCustomEggImage -> {
                    // No target is set, so the request only fetches the egg image into Coil's
                    // caches ahead of time, letting a later display of the same URL load from
                    // them.
                    val request = ImageRequest.Builder(context)
                        .data(it.customEggImageUrl)
                        .build()

                    // The context's shared Coil loader is used so the preloaded image lands in the
                    // same cache that later displays read.
                    val imageLoader = context.imageLoader

                    imageLoader.enqueue(request)
                }
            }
        }
    }

    // 終了状態監視
    LaunchedEffect(state) {
        // The effect restarts whenever the observed state changes, and only a state that is ready
        // and holds a result effect reaches the callbacks.
        snapshotFlow { state }
            .filter { it.effect != null && it._isReady }
            .map { it.effect }
            .distinctUntilChanged()
            .collect {
                // Acquired passes its campaign to the host, while Closed means the ad ended
                // without an acquisition.
                when (it) {
                    is FullScreenAdState.Effect.Acquired -> {
                        onEggAcquiredAndAdClosed(it.campaign)
                    }

                    FullScreenAdState.Effect.Closed -> {
                        onAdClosedWithoutAcquisition()
                    }

                    null -> {
                    }
                }
            }
    }

    val apiErrorComposeViewModelHelper = viewModel.errorHandler
    // The same handler goes both into the error state and to the content, so the API error dialog
    // can read the error and act on it.
    val errorState = useErrorState(apiErrorComposeViewModelHelper)

    CommodityFullScreenAdScreenContent(
        state = state,
        errorState = errorState,
        apiErrorComposeViewModelHelper = apiErrorComposeViewModelHelper,
        onAdLoadingErrorDialogPositiveButtonClick = onAdLoadingErrorDialogPositiveButtonClick,
        onErrorDialogDismiss = onErrorDialogDismiss,
        onErrorDialogConfirmButtonClick = onErrorDialogConfirmButtonClick
    )
}

/**
 * コモディティー広告全面広告画面の内容
 *
 * @param state 状態
 * @param errorState エラー状態
 * @param apiErrorComposeViewModelHelper APIエラー処理
 * @param onAdLoadingErrorDialogPositiveButtonClick 広告読み込みエラーのダイアログ(画面中央)の[OK]押下処理
 * @param onErrorDialogDismiss エラーダイアログの表示ディスミス処理
 * @param onErrorDialogConfirmButtonClick エラーダイアログの[OK]ボタン押下処理
 */
@Composable
fun CommodityFullScreenAdScreenContent(
    state: FullScreenAdState,
    errorState: ApiErrorState,
    apiErrorComposeViewModelHelper: ErrorHandler,
    onAdLoadingErrorDialogPositiveButtonClick: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
    onErrorDialogConfirmButtonClick: () -> Unit
) {
    // The spinner is drawn in every state, and any dialog appears above it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }

    BackHandler(enabled = false) {}

    // Only a failed ad load opens a dialog. Its dismiss request does nothing, so the OK button is
    // the only way out of it.
    when (state.errorType) {
        FullScreenAdState.ErrorType.FAILED_TO_LOAD_AD -> {
            showAlertDialog(
                title = stringResource(StringRes2.ad_load_error_title),
                text = stringResource(StringRes2.ad_load_error_message),
                onDismissRequest = {
                    // 何もしない
                },
                confirmButton = stringResource(android.R.string.ok),
                onConfirmButtonClick = onAdLoadingErrorDialogPositiveButtonClick,
            )
        }

        null -> {
            // ローディング時などは何もしない
        }
    }

    // APIエラーダイアログを表示する
    ShowApiErrorDialog(
        errorState,
        apiErrorComposeViewModelHelper,
        onDismissRequest = onErrorDialogDismiss,
        errorDialogDismissAction = onErrorDialogConfirmButtonClick
    )
}
