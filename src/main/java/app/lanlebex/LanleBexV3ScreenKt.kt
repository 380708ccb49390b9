/*
 * Builds the receipt-analysis screen in Compose. LanleBexV3Screen reads LanleBexState from the
 * LanleBexViewModel and passes user actions back as GartaNiaEvent values through dispatch. It also
 * collects the view model's effect stream and turns GartaNiaNavigation values into caller
 * callbacks or into showing and hiding the retry-options bottom sheet. LanleBexV3Content is
 * stateless: it draws the sheet, the scaffold, the unreadable-receipt overlay, the loading screen
 * and the dialogs from uiState, and forwards every click through the callbacks it receives. The
 * smaller composables provide the labels, buttons, drag handle and a receipt image pager with
 * previous and next arrows.
 */
package app.lanlebex

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.resource.R
import app.theme.compose.ColorTokens
import app.ui.compose.showResourceDialog as CodeMessageDialog
import app.ui.compose.CodeProgressScreen
import app.ui.compose.LocalMultipleEventBlocker
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.safeClickable
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler
import app.viewmodel.error.useErrorState
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lanlebex.GartaNiaEvent
import lanlebex.GartaNiaNavigation
import lanlebex.LanleBexState
import lanlebex.LanleBexViewModel

/**
 * Moves the pager back one page without animation by launching scrollToPage in the given scope.
 * The only caller here invokes it when hasPrevious is true, so the target is never below page 0.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun goToPreviousPage(scope: CoroutineScope, pagerState: PagerState) {
    scope.launch {
        pagerState.scrollToPage(pagerState.currentPage - 1)
    }
}

/**
 * Moves the pager forward one page without animation. The only caller here invokes it when hasNext
 * is true, so currentPage + 1 is at most images.lastIndex.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun goToNextPage(scope: CoroutineScope, pagerState: PagerState) {
    scope.launch {
        pagerState.scrollToPage(pagerState.currentPage + 1)
    }
}

/**
 * Shows the unreadable receipt message over the whole screen
 * and calls [onDisplayDurationElapse] after 2 seconds.
 */
@Composable
private fun UnreadableReceiptOverlay(onDisplayDurationElapse: () -> Unit) {
    // The Unit key runs the timer once for each time this overlay enters composition. The overlay
    // sits inside AnimatedVisibility, which removes it after the exit fade, so showing it again
    // starts a fresh 2-second wait. If the overlay leaves composition before 2000 ms pass, the
    // coroutine is cancelled and the callback is not called.
    LaunchedEffect(Unit) {
        delay(2000L)
        onDisplayDurationElapse()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false, onClick = {})
            .background(ColorTokens.getInk40()),
    ) {
        // The message is centered on the dimmed Ink40 backdrop inside its own Ink80 rounded chip.
        // The background is applied before the padding, so the chip includes the 16/8 dp padding
        // around the text.
        Text(
            text = stringResource(R.string.unreadable_receipt_overlay_message),
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .background(
                        ColorTokens.getInk80(),
                        shape = RoundedCornerShape(4.dp),
                    ).padding(horizontal = 16.dp, vertical = 8.dp),
            color = ColorTokens.getWhite(),
            fontSize = 14.sp,
        )
    }
}

/**
 * Analyze result label
 */
@Composable
internal fun AnalyzeResultLabel(width: Dp) {
    Text(
        text = stringResource(R.string.analyze_result_label),
        modifier =
            Modifier
                .width(width)
                .wrapContentHeight(),
        color = ColorTokens.getInk(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Analyzing label with blinking dots
 */
@Composable
internal fun AnalyzingLabel(width: Dp) {
    // One infinite transition drives only the alpha of the trailing dots. The label text stays
    // fully opaque.
    val transition = rememberInfiniteTransition(label = "AnalyzingLabel")
    // The alpha goes linearly from 1 to 0 in 500 ms and then reverses from 0 to 1, so the dots
    // fade out and back in once per second.
    val dotsAlpha by
        transition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(500, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "AnalyzingLabel",
        )

    Row(
        modifier =
            Modifier
                .width(width)
                .wrapContentHeight(),
    ) {
        Text(
            text = stringResource(R.string.analyzing_label),
            color = ColorTokens.getGray600(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The alpha is set inside the graphicsLayer block, so the dots' layer is redrawn each
        // frame without recomposing or re-measuring the text.
        Text(
            text = "...",
            modifier = Modifier.graphicsLayer { alpha = dotsAlpha },
            color = ColorTokens.getGray600(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Bottom buttons area
 */
@Composable
internal fun BottomButtons(
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit,
    showSecondary: Boolean,
) {
    // The density is used below to convert 14.dp into sp. This keeps the button text at 14 dp
    // whatever the user's font scale is, because toSp divides by fontScale.
    val density = LocalDensity.current
    // All three buttons route their clicks through this one composition-local blocker's
    // processEvent instead of calling the callbacks directly.
    val eventBlocker = LocalMultipleEventBlocker.current
    // This single value serves as both the corner radius of every button and the gap between them,
    // in dp.
    val buttonRadius = 8f

    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(buttonRadius.dp),
    ) {
        // Each button has weight 1f, so the row splits its width evenly. That gives halves when
        // the secondary button is hidden and thirds when it is shown.
        OutlinedButton(
            onClick = {
                eventBlocker.processEvent { onPrimary() }
            },
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            shape = RoundedCornerShape(buttonRadius.dp),
            border = BorderStroke(2.dp, ColorTokens.getBlue()),
        ) {
            Text(
                text = stringResource(R.string.bottom_button_primary),
                color = ColorTokens.getBlue(),
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold,
            )
        }

        // When showSecondary is false, the secondary button is not composed at all, rather than
        // just hidden, so it takes up no weight.
        if (showSecondary) {
            OutlinedButton(
                onClick = {
                    eventBlocker.processEvent { onSecondary() }
                },
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                shape = RoundedCornerShape(buttonRadius.dp),
                border = BorderStroke(2.dp, ColorTokens.getBlue()),
            ) {
                Text(
                    text = stringResource(R.string.bottom_button_secondary),
                    color = ColorTokens.getBlue(),
                    fontSize = with(density) { 14.dp.toSp() },
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // The tertiary button is a filled Button with white text, while the other two are outlined
        // in blue with blue text.
        Button(
            onClick = {
                eventBlocker.processEvent { onTertiary() }
            },
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            shape = RoundedCornerShape(buttonRadius.dp),
        ) {
            Text(
                text = stringResource(R.string.bottom_button_tertiary),
                color = ColorTokens.getWhite(),
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Drag handle for bottom sheet
 */
@Composable
internal fun DragHandle(width: Dp) {
    // The outer box fills the given width and the parent's height, and centers its child. The
    // visible handle is the inner 40 by 4 dp pill, pushed down 8 dp by its top padding.
    Box(
        modifier =
            Modifier
                .width(width)
                .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .size(width = 40.dp, height = 4.dp)
                    .background(ColorTokens.getGray300(), shape = CircleShape),
        )
    }
}

/**
 * Receipt image pager
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ReceiptImageHorizontalPager(
    images: List<String>,
    scrollEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Starts on the last image
    val pagerState =
        remember(images) {
            // Starts on the last image: max keeps the start at 0 for an empty list, where
            // lastIndex is -1. With 3 images it starts on page 2, and the counter reads "3 / 3".
            // Because the remember call is keyed on images, a different list creates a new state,
            // which jumps back to the last page.
            object : PagerState(currentPage = max(images.lastIndex, 0)) {
                /**
                 * The page count is read from images on each access. It matches the list the state
                 * was remembered with, since a new list creates a new state.
                 */
                override val pageCount: Int
                    get() = images.size
            }
        }
    // This scope is tied to this composable's lifetime. The page jumps started by the arrow
    // buttons are cancelled if the pager leaves composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier =
            modifier.background(ColorTokens.getInk()),
    ) {
        // With no images, only the Ink-colored background box is drawn: no pager, counter or
        // arrows.
        if (images.isNotEmpty()) {
            // When scrollEnabled is false, swiping is off and the counter and arrows are also
            // hidden, so the pager stays on the last image.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = scrollEnabled,
            ) { page ->
                Box {
                    AsyncImage(
                        model = images[page],
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            // Page counter at top right corner
            if (images.size > 1 && scrollEnabled) {
                // The counter shows the 1-based page number. For example, page index 0 of 4 reads
                // "1 / 4". It appears only when there is more than one image and scrolling is
                // enabled.
                Text(
                    text = "${pagerState.currentPage + 1} / ${images.size}",
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 12.dp, end = 27.dp)
                            .background(
                                ColorTokens.getPageCounterBackground(),
                                shape = CircleShape,
                            ).padding(horizontal = 12.dp, vertical = 4.dp),
                    color = ColorTokens.getWhite(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            if (scrollEnabled) {
                // The arrows are computed from currentPage on each recomposition. On the first
                // page only the next arrow shows, and on the last page only the previous arrow
                // shows.
                PreviousAndNextReceiptImageButton(
                    hasNext = pagerState.currentPage < images.lastIndex,
                    onClickNext = { goToNextPage(scope, pagerState) },
                    hasPrevious = pagerState.currentPage > 0,
                    onClickPrevious = { goToPreviousPage(scope, pagerState) },
                    modifier =
                        Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Previous and Next navigation buttons
 */
@Composable
private fun PreviousAndNextReceiptImageButton(
    hasNext: Boolean,
    onClickNext: () -> Unit,
    hasPrevious: Boolean,
    onClickPrevious: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The size is set first, then the circle clip, then the white background, so the background is
    // drawn as a 40 dp circle. This base modifier is shared by both arrow buttons before
    // safeClickable is added.
    val buttonModifier =
        Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(ColorTokens.getWhite())
    val iconModifier = Modifier.size(30.dp)

    // The row fills the pager's height, and the caller centers it. The arrows therefore sit
    // vertically in the middle, 4 dp in from each side.
    Row(
        modifier =
            modifier
                .fillMaxHeight()
                .padding(horizontal = 4.dp),
    ) {
        // Previous button
        if (hasPrevious) {
            Box(
                modifier = buttonModifier.safeClickable(onClick = onClickPrevious),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.receipt_image_previous),
                    modifier = iconModifier,
                    tint = ColorTokens.getInk(),
                )
            }
        }

        // The weighted spacer pushes the next arrow to the right edge, even when the previous
        // arrow is not composed.
        Spacer(modifier = Modifier.weight(1f))

        // Next button
        if (hasNext) {
            Box(
                modifier = buttonModifier.safeClickable(onClick = onClickNext),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.receipt_image_next),
                    modifier = iconModifier,
                    tint = ColorTokens.getInk(),
                )
            }
        }
    }
}

/**
 * LanleBex V3 Screen content
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LanleBexV3Content(
    uiState: LanleBexState,
    apiErrorState: ApiErrorState,
    errorHandler: ErrorHandler,
    sheetState: ModalBottomSheetState,
    onRetryOptionsBottomSheetDismiss: () -> Unit,
    onBackPressed: () -> Unit,
    onFetchShopNetworkErrorDialogRetryButtonClick: (LanleBexState.Dialog.FetchShopNetworkError) -> Unit,
    onFetchShopNetworkErrorDialogDismiss: () -> Unit,
    onApiErrorDialogDismiss: () -> Unit,
    onRetryButtonClick: () -> Unit,
    onContinuationButtonClick: () -> Unit,
    onRegisterButtonClick: () -> Unit,
    onRetryOptionsBottomSheetAllButtonClick: () -> Unit,
    onRetryOptionsBottomSheetLastOneButtonClick: () -> Unit,
    onRetryOptionsBottomSheetCancelButtonClick: () -> Unit,
    onUnreadableReceiptOverlayDisplayDurationElapse: () -> Unit,
    onReceiptAnalyzeFailedDialogRetryButtonClick: () -> Unit,
    onReceiptAnalyzeFailedDialogRegisterAsIsButtonClick: (ReceiptAnalyzeResult, Boolean) -> Unit,
    onRegisterConfirmationDialogRegisterButtonClick: () -> Unit,
    onRegisterConfirmationDialogCancelButtonClick: () -> Unit,
) {
    // Back presses go through the same composition-local blocker that the bottom buttons use.
    val eventBlocker = LocalMultipleEventBlocker.current

    // This handler is always enabled, so it intercepts every back press on this screen. If the
    // sheet is hidden and receiptAnalyzeResult is null, back does nothing.
    BackHandler {
        // The visible sheet takes priority: back first dismisses the retry-options sheet, and only
        // otherwise goes to the after-analysis back action.
        if (sheetState.isVisible) {
            eventBlocker.processEvent { onRetryOptionsBottomSheetDismiss() }
        } else if (uiState.receiptAnalyzeResult != null) {
            eventBlocker.processEvent { onBackPressed() }
        }
    }

    // Bottom sheet
    ModalBottomSheetLayout(
        sheetContent = {
            Column {
                // The sheet's content is fixed to the retry-options buttons. Whether it is shown
                // is controlled only through sheetState, which LanleBexV3Screen opens and closes
                // from effects.
                LanleBexV3RetryOptionsBottomSheetContent(
                    onAllButtonClick = onRetryOptionsBottomSheetAllButtonClick,
                    onLastOneButtonClick = onRetryOptionsBottomSheetLastOneButtonClick,
                    onCancelButtonClick = onRetryOptionsBottomSheetCancelButtonClick,
                )
            }
        },
        sheetState = sheetState,
    ) {
        // Main content
        Scaffold(
            topBar = {
                Spacer(modifier = Modifier.statusBarsPadding())
            },
            bottomBar = {
                ReceiptBottomBarContent(uiState, onRetryButtonClick, onContinuationButtonClick, onRegisterButtonClick)
            },
        ) { paddingValues ->
            DraggableReceiptSheet(uiState, paddingValues)
        }
    }

    // The overlay's visibility comes entirely from uiState. When the overlay's timer finishes, it
    // calls the elapse callback, and the caller is expected to clear the flag so the overlay fades
    // out.
    AnimatedVisibility(
        visible = uiState.isUnreadableReceiptOverlayVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        UnreadableReceiptOverlay(onUnreadableReceiptOverlayDisplayDurationElapse)
    }

    // Loading indicator
    if (uiState.isLoading) {
        // Drawn on a transparent background, so the screen content stays visible under the
        // progress indicator while isLoading is true.
        CodeProgressScreen(
            backgroundColor = Color.Transparent,
        )
    }

    // The dialog is copied into a local val so that the when branches and the lambda below can
    // smart-cast it. This cannot be done on the property of a class from another module.
    val dialog = uiState.dialog
    when (dialog) {
        is LanleBexState.Dialog.FetchShopNetworkError -> {
            // The retry callback receives the typed dialog itself, so the screen can send along
            // the fetch data it carries. The first argument here is an empty lambda, whereas the
            // confirmation dialog passes its cancel callback in that position.
            CodeMessageDialog(
                {},
                R.string.fetch_shop_network_error_dialog_title,
                R.string.fetch_shop_network_error_dialog_message,
                R.string.fetch_shop_network_error_dialog_positive,
                { onFetchShopNetworkErrorDialogRetryButtonClick(dialog) },
                R.string.dialog_negative_button,
                onFetchShopNetworkErrorDialogDismiss,
            )
        }

        LanleBexState.Dialog.RegisterConfirmation -> {
            // The cancel callback is passed twice: as the first argument and as the
            // negative-button action.
            CodeMessageDialog(
                onRegisterConfirmationDialogCancelButtonClick,
                R.string.register_confirmation_dialog_title,
                R.string.register_confirmation_dialog_message,
                R.string.register_confirmation_dialog_positive,
                onRegisterConfirmationDialogRegisterButtonClick,
                R.string.dialog_negative_button,
                onRegisterConfirmationDialogCancelButtonClick,
            )
        }

        is LanleBexState.Dialog.AnalyzeFailed -> Unit

        // AnalyzeFailed is skipped in this when block because it is shown by the
        // AnimatedVisibility below, which lets it fade in and out.
        null -> Unit
    }

    // Analyze failed dialog
    AnimatedVisibility(
        visible = dialog is LanleBexState.Dialog.AnalyzeFailed,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // During the exit fade this content is still recomposed with the current dialog value,
        // which is no longer AnalyzeFailed.
        LanleBexV3ReceiptAnalyzeFailedDialog(
            onRetryButtonClick = onReceiptAnalyzeFailedDialogRetryButtonClick,
            onRegisterAsIsButtonClick = {
                if (dialog is LanleBexState.Dialog.AnalyzeFailed) {
                    // The type check is needed because the lambda captures the local dialog value.
                    // A tap during the fade-out, when the dialog has changed, does nothing instead
                    // of failing the cast. The result and forceSave come from the dialog state
                    // itself, not from uiState.receiptAnalyzeResult.
                    onReceiptAnalyzeFailedDialogRegisterAsIsButtonClick(
                        dialog.receiptAnalyzeResult,
                        dialog.forceSave,
                    )
                }
            },
        )
    }

    // Error dialog
    ShowApiErrorDialog(
        nullableCodeError = apiErrorState,
        errorHandler = errorHandler,
        errorDialogDismissAction = onApiErrorDialogDismiss,
        onDismissRequest = onApiErrorDialogDismiss,
    )
}

/**
 * LanleBex V3 Screen
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanleBexV3Screen(
    viewModel: LanleBexViewModel,
    fromScratchContinue: Boolean,
    gartaNiaInsertDate: YMD?,
    onFetchShopNetworkErrorDialogDismiss: () -> Unit,
    onApiErrorDialogDismiss: () -> Unit,
    onRetryGartaNiaRequest: () -> Unit,
    onContinueGartaNiaRequest: () -> Unit,
    onGartaNiaComplete: () -> Unit,
    onUnreadableReceiptOverlayDisplayDurationElapse: () -> Unit,
) {
    // Observing the LiveData recomposes the screen on each new state. initialState is used until
    // the first value arrives.
    val uiState = viewModel.state.observeAsState(viewModel.initialState).value
    // The dispatch lambda is remembered with viewModel as the key, so it stays the same instance
    // across recompositions unless the view model changes.
    val dispatch: (GartaNiaEvent) -> Unit =
        remember(viewModel) {
            { event: GartaNiaEvent -> viewModel.dispatch(event) }
        }
    val effect = viewModel.effect

    val density = LocalDensity.current
    // This state is created once, with the density from the first composition, and is not
    // recreated later. Because half-expanded is skipped, the sheet moves only between Hidden and
    // Expanded.
    val sheetState =
        remember {
            ModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                density = density,
                isSkipHalfExpanded = true,
            )
        }

    // The Unit key runs this block once while the screen is in composition. Later changes to
    // fromScratchContinue do not send the start events again or restart collection.
    LaunchedEffect(Unit) {
        // OnCreate is sent before the analysis request, and both are sent before the effect
        // collection below starts.
        dispatch(GartaNiaEvent.OnCreate(fromScratchContinue))
        dispatch(GartaNiaEvent.OnReceiptAnalyzeRequest(fromScratchContinue))

        // The collect call suspends this coroutine for as long as the screen is composed. Because
        // show and hide suspend until their animation ends, the next effect is handled only after
        // the sheet has settled.
        effect.collect { lanleBexEffect ->
            when (lanleBexEffect) {
                GartaNiaNavigation.NavigateClose -> onRetryGartaNiaRequest()
                GartaNiaNavigation.NavigateForward -> onContinueGartaNiaRequest()
                GartaNiaNavigation.NavigateBackward -> onGartaNiaComplete()
                // NavigateRetry opens the retry-options sheet, and NavigateFinish closes it. Both
                // run inside this effect's coroutine.
                GartaNiaNavigation.NavigateRetry -> sheetState.show()
                GartaNiaNavigation.NavigateFinish -> sheetState.hide()
            }
        }
    }

    // The error state is derived from the view model's errorHandler. The same handler is passed to
    // LanleBexV3Content for the API error dialog.
    val apiErrorState = useErrorState(viewModel.errorHandler)

    // Each callback below is rebuilt on every recomposition and captures the uiState from that
    // composition. Events therefore carry the shop, or its name, from the latest state, or null
    // when there is no analysis result. The consecutive-read-fail flag defaults to false when
    // there is no result.
    LanleBexV3Content(
        uiState = uiState,
        apiErrorState = apiErrorState,
        errorHandler = viewModel.errorHandler,
        sheetState = sheetState,
        onRetryOptionsBottomSheetDismiss = {
            dispatch(GartaNiaEvent.OnDismiss)
        },
        onBackPressed = {
            dispatch(
                GartaNiaEvent.OnBackAfterReceiptAnalyze(
                    uiState.receiptAnalyzeResult?.shop?.name,
                    fromScratchContinue,
                ),
            )
        },
        onFetchShopNetworkErrorDialogRetryButtonClick = {
            dispatch(
                GartaNiaEvent.OnFetchShopNetworkErrorDialogRetryButtonClick(
                    it.phoneNumberOrQrCodeContentForFetch,
                    it.receiptInfoSummaryForFetch,
                    it.isGartaNiaContinuable,
                ),
            )
        },
        onFetchShopNetworkErrorDialogDismiss = onFetchShopNetworkErrorDialogDismiss,
        onApiErrorDialogDismiss = onApiErrorDialogDismiss,
        onRetryButtonClick = {
            dispatch(
                GartaNiaEvent.OnRetryGartaNiaButtonClick(
                    uiState.receiptAnalyzeResult?.shop?.name,
                    fromScratchContinue,
                ),
            )
        },
        onContinuationButtonClick = {
            dispatch(
                GartaNiaEvent.OnGartaNiaContinuationButtonClick(
                    uiState.receiptAnalyzeResult?.shop?.name,
                    fromScratchContinue,
                ),
            )
        },
        onRegisterButtonClick = {
            dispatch(
                GartaNiaEvent.OnRegisterButtonClick(
                    fromScratchContinue,
                    uiState.receiptAnalyzeResult?.isReceiptInfoReadFailConsecutive ?: false,
                    gartaNiaInsertDate,
                    uiState.receiptAnalyzeResult?.shop,
                ),
            )
        },
        onRetryOptionsBottomSheetAllButtonClick = {
            dispatch(
                GartaNiaEvent.OnRetryOptionsBottomSheetAllButtonClick(
                    uiState.receiptAnalyzeResult?.shop?.name,
                    fromScratchContinue,
                ),
            )
        },
        onRetryOptionsBottomSheetLastOneButtonClick = {
            dispatch(
                GartaNiaEvent.OnRetryOptionsBottomSheetLastOneButtonClick(
                    uiState.receiptAnalyzeResult?.shop?.name,
                    fromScratchContinue,
                ),
            )
        },
        onRetryOptionsBottomSheetCancelButtonClick = {
            dispatch(GartaNiaEvent.OnRetryOptionsBottomSheetCancelButtonClick)
        },
        onUnreadableReceiptOverlayDisplayDurationElapse = onUnreadableReceiptOverlayDisplayDurationElapse,
        onReceiptAnalyzeFailedDialogRetryButtonClick = {
            dispatch(GartaNiaEvent.OnReceiptAnalyzeFailedDialogRetryButtonClick(fromScratchContinue))
        },
        onReceiptAnalyzeFailedDialogRegisterAsIsButtonClick = { receiptAnalyzeResult, forceSave ->
            dispatch(
                GartaNiaEvent.OnReceiptAnalyzeFailedDialogRegisterAsIsButtonClick(
                    receiptAnalyzeResult,
                    forceSave,
                ),
            )
        },
        onRegisterConfirmationDialogRegisterButtonClick = {
            dispatch(
                GartaNiaEvent.OnConfirmReceiptDuplicationDialogRegisterButtonClick(
                    fromScratchContinue,
                    uiState.receiptAnalyzeResult?.isReceiptInfoReadFailConsecutive ?: false,
                    gartaNiaInsertDate,
                    uiState.receiptAnalyzeResult?.shop,
                ),
            )
        },
        onRegisterConfirmationDialogCancelButtonClick = {
            dispatch(GartaNiaEvent.OnRegisterConfirmationDialogCancelButtonClick)
        },
    )
}
