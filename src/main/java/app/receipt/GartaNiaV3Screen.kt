/*
 * Builds the receipt-capture camera screen: a stateless content composable draws the camera
 * preview, frame, tab row, overlays and dialogs from a GartaNiaState, and GartaNiaV3Screen wires
 * it to the view model. Data flows one way. The view model's LiveData is observed into a state,
 * and user and camera callbacks become CaptureEvent values sent back through sendEvent. One-off
 * CaptureSideEffect values are collected and passed on to the caller's callbacks. Which dialog or
 * loading overlay shows depends only on state.dialogType and the isTakingPicture and isProcessing
 * flags.
 */
package app.receipt

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import camera.CameraPreview
import camera.CameraXSetupFailedDialog
import camera.CameraXTakePictureFailedDialog
import camera.CameraXTakePictureTimeoutErrorDialog
import camera.ImageSaveErrorDialog
import camera2.CameraState
import camera2.rememberCameraState
import app.capture.CaptureEvent
import app.capture.CaptureSideEffect
import app.capture.GartaNiaState
import app.capture.BaseStateViewModel as GartaNiaV3ViewModel
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.ui.compose.CodeConfirmDialog
import app.ui.compose.CodeMessageDialog
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.LocalMultipleEventBlocker
import app.ui.compose.GartaNiaBottomButtonSection
import app.ui.compose.safeClickable
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.delay

/**
 * Width in dp that GartaNiaV3Screen converts to whole pixels and sends with each captured picture;
 * at a density of 2.75 it becomes 247.5 px, truncated to 247.
 */
private val PanelWidth = 90.dp

/**
 * Shows a centred pill with the message for two seconds, then fades it out over 300 ms with no
 * enter animation. The timer starts when the composable enters composition and is keyed on Unit,
 * so recomposing with a new message neither restarts it nor shows the pill again. Only leaving and
 * re-entering composition, for example when the caller's flag goes false and back to true, resets
 * visible and shows it anew.
 */
@Composable
fun DescriptionSnackBar(message: String) {
    val density = LocalDensity.current
    var visible by remember { mutableStateOf(true) }

    // 自動非表示のタイマー
    LaunchedEffect(Unit) {
        delay(2000) // 2秒後に非表示
        visible = false
    }

    // After the fade the whole centred box leaves the layout, though DescriptionSnackBar itself
    // stays composed until the caller drops it.
    AnimatedVisibility(
        visible = visible,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(300))
    ) {
        // fillMaxSize followed by wrapContentSize(Center) centres the pill within the whole
        // available area, 16 dp in from each edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .wrapContentSize(Alignment.Center)
        ) {
            // コンテンツ（テキスト）の背景
            Box(
                modifier = Modifier
                    .background(
                        ColorTokens.ink80,
                        shape = RoundedCornerShape(32.dp)
                    )
                    .padding(horizontal = 32.dp, vertical = 4.dp)
            ) {
                // Converting 12 dp to sp divides by the font scale, so the text stays 12 dp tall
                // whatever the user's font size; at a font scale of 1.5 it becomes 8 sp, which
                // renders at 12 dp.
                Text(
                    text = message,
                    color = ColorTokens.white,
                    fontSize = with(density){ 12.dp.toSp()},
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws the capture screen purely from the given state and callbacks and keeps no state of its
 * own. The camera preview sits under a column holding the frame and the bottom buttons. The
 * description snackbar, progress overlay and dialogs are emitted after the Scaffold, one dialog
 * per dialogType, with the saved dialog faded in separately.
 */
@Composable
private fun GartaNiaV3Content(
    state: GartaNiaState,
    cameraState: CameraState,
    onNavigationClick: () -> Unit,
    onCloseRequest: () -> Unit,
    onTopTabClick: () -> Unit,
    onReceiptFrameClick: () -> Unit,
    onFlashlightButtonClick: () -> Unit,
    onShutterButtonClick: () -> Unit,
    onNoReceiptButtonClick: () -> Unit,
    onTakePictureStarted: () -> Unit,
    onImageCaptured: (ByteArray, Boolean) -> Unit,
    onCameraXSetupFailed: (Exception) -> Unit,
    onCameraXTakePictureFailed: (Exception) -> Unit,
    onCameraXTakePictureTimeout: () -> Unit,
    onImageSaveErrorDialogConfirmButtonClick: () -> Unit,
    onCameraXSetupFailedDialogConfirmButtonClick: () -> Unit,
    onCameraXTakePictureFailedDialogConfirmButtonClick: () -> Unit,
    onCameraXTakePictureTimeoutDialogConfirmButtonClick: () -> Unit,
    showDescriptionSnackBar: Boolean,
    onDismiss: () -> Unit,
    onDiscardReceiptsConfirm: () -> Unit,
    showTopTabSection: Boolean,
    onNoLanleBex: () -> Unit,
    onDiscardLongLanleBex: () -> Unit
) {
    val eventBlocker = LocalMultipleEventBlocker.current
    // Cases are checked in order. With the saved dialog open, back dismisses it even if a
    // processing flag is still set. Otherwise back does nothing while a picture is being taken or
    // processed, and only then is a close requested. Every back press is consumed here, so system
    // back never leaves the screen directly from this composable.
    BackHandler { when {
        state.dialogType is GartaNiaState.DialogType.ReceiptSaved -> { eventBlocker.processEvent { onDismiss() } }
        state.isTakingPicture || state.isProcessing -> { /* 撮影中/保存中は戻る禁止 */ }
        else -> eventBlocker.processEvent { onCloseRequest() }
    } }
    Scaffold(
        topBar = {
            CodeTopAppBar(
                    showNavigationIcon = true,
                    title = stringResource(R.string.receipt_capture_title),
                    navigationDescription = stringResource(R.string.receipt_capture_close),
                    onNavigationClick = onNavigationClick
                )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues),
        ) {
            Column {
                // The tab row sits above the preview in the column, so hiding it in long receipt
                // mode hands its 42 dp to the preview area.
                if (showTopTabSection) {
                    TopTabSection(onClick = onTopTabClick)
                }
                Box {
                    // The preview receives only callbacks. The shutter button does not notify the
                    // view model itself; the start of a capture reaches it through onCapture,
                    // which is onTakePictureStarted.
                    CameraPreview(
                        cameraState = cameraState,
                        onCapture = onTakePictureStarted,
                        onPictureTaken = onImageCaptured,
                        onCameraError = onCameraXSetupFailed,
                        onStillError = onCameraXTakePictureFailed,
                        onStop = onCameraXTakePictureTimeout
                    )
                    // フレームとボタン類はプレビューの上に重ねる
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Weight 1 gives the frame all the height the column has left after the
                        // bottom button section is measured.
                        ReceiptFrame(
                            onClick = onReceiptFrameClick,
                            modifier = Modifier.weight(1f)
                        )
                        // Arguments are positional, so their order must match
                        // GartaNiaBottomButtonSection's parameter list: flashlight click,
                        // flashlight flag, shutter click, no-receipt click, long-receipt flag.
                        GartaNiaBottomButtonSection(
                            onFlashlightButtonClick,
                            state.isFlashlightOn,
                            onShutterButtonClick,
                            onNoReceiptButtonClick,
                            state.isLongReceiptModeEnabled
                        )
                    }
                }
            }
        }
    }
    // --- Snackbars
    if (showDescriptionSnackBar) {
        DescriptionSnackBar(stringResource(R.string.receipt_capture_description))
    }

    // --- Loading Overlay
    if (state.isProcessing || state.isTakingPicture) {
        // If both flags are set the transparent background wins, so the preview stays visible
        // under the spinner while shooting and is dimmed by the scrim only while processing.
        CodeProgressScreen(
            backgroundColor = if(state.isTakingPicture) Color.Transparent else ColorTokens.scrim
        )
    }

    val dialogTypeState = state.dialogType
    // Exactly one branch runs per dialogType. ReceiptSaved and null draw nothing here, so a null
    // dialogType means no dialog from this block.
    when(dialogTypeState){
        GartaNiaState.DialogType.RetakeRequested -> {
            // The first lambda of each of these four camera and save dialogs is empty, so only
            // their confirm button acts, and that click goes straight to the caller's callback
            // rather than to the view model.
            ImageSaveErrorDialog({}, onImageSaveErrorDialogConfirmButtonClick)
        }
        GartaNiaState.DialogType.Dismissed -> {
            CameraXSetupFailedDialog({}, onCameraXSetupFailedDialogConfirmButtonClick)
        }
        is GartaNiaState.DialogType.CameraXTakePictureFailed -> {
            CameraXTakePictureFailedDialog(dialogTypeState.errorMessage, {}, onCameraXTakePictureFailedDialogConfirmButtonClick)
        }
        GartaNiaState.DialogType.CloseCamera -> {
            CameraXTakePictureTimeoutErrorDialog({}, onCameraXTakePictureTimeoutDialogConfirmButtonClick)
        }
        GartaNiaState.DialogType.DiscardReceiptsConfirmation -> {
            // The dismiss request and the cancel button both send OnDismissClick; confirm sends
            // OnCancelTakePicture carrying the current long receipt mode.
            CodeConfirmDialog(
                onDismiss,
                R.string.discard_dialog_title,
                R.string.discard_dialog_message,
                R.string.discard_dialog_confirm,
                { onDiscardReceiptsConfirm() },
                R.string.discard_dialog_dismiss,
                { onDismiss() }
            )
        }
        GartaNiaState.DialogType.LongReceiptModeExplanation -> {
            CodeMessageDialog(
                onDismiss,
                R.string.long_receipt_mode_dialog_title,
                R.string.long_receipt_mode_dialog_message,
                R.string.dialog_ok,
                onDismiss
            )
        }
        GartaNiaState.DialogType.AboutFirstTimeGartaNia -> {
            CodeConfirmDialog(
                onDismiss,
                R.string.no_receipt_dialog_title,
                R.string.no_receipt_dialog_message,
                R.string.no_receipt_dialog_confirm,
                onNoLanleBex,
                R.string.no_receipt_dialog_dismiss,
                onDismiss
            )
        }
        // 保存完了ダイアログは下の AnimatedVisibility で表示する
        GartaNiaState.DialogType.ReceiptSaved -> Unit
        GartaNiaState.DialogType.LongGartaNiaGuide -> {
            CodeMessageDialog(
                onDismiss,
                R.string.capture_guide_dialog_title,
                R.string.capture_guide_dialog_message,
                R.string.dialog_ok,
                onDismiss
            )
        }
        GartaNiaState.DialogType.DiscardLongReceiptConfirmation -> {
            CodeConfirmDialog(
                onDismiss,
                R.string.discard_dialog_title,
                R.string.discard_dialog_message,
                R.string.discard_dialog_confirm,
                onDiscardLongLanleBex,
                R.string.discard_dialog_dismiss,
                onDismiss
            )
        }
        null -> Unit
    }

    // Dialogs
    androidx.compose.animation.AnimatedVisibility(
        visible = state.dialogType == GartaNiaState.DialogType.ReceiptSaved,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Done registers the purchase without a receipt, as the no-receipt dialog's confirm does;
        // Take another closes the dialog and goes back to the camera.
        GartaNiaSavedDialog(
            onDone = onNoLanleBex,
            onContinue = onDismiss
        )
    }

}

/**
 * Connects the content composable to the view model and to the caller. Each event lambda is built
 * inside this composition and reads longReceiptMode and purchaseDate from the parameters of the
 * latest composition.
 */
@Composable
fun GartaNiaV3Screen(
    viewModel: GartaNiaV3ViewModel,
    isSwitchingCameraType: Boolean,
    longReceiptMode: Boolean,
    showDescriptionSnackBar: Boolean,
    purchaseDate: YMD?,
    onCancelGartaNiaRequest: () -> Unit,
    onReceiptImageSaved: () -> Unit,
    onSwitchCameraTypeButtonClick: () -> Unit,
    onImageSaveErrorDialogConfirmButtonClick: () -> Unit,
    onCameraXSetupFailedDialogConfirmButtonClick: () -> Unit,
    onCameraXTakePictureFailedDialogConfirmButtonClick: () -> Unit,
    onCameraXTakePictureTimeoutDialogConfirmButtonClick: () -> Unit,
    onNoReceiptsPurchaseInfoSaved: () -> Unit,
) {
    // Passing currentState as the initial value lets the first frame render from the view model's
    // current state instead of waiting for the LiveData to deliver.
    val currentState = viewModel.state.observeAsState(viewModel.currentState).value
    // Keyed on viewModel, the dispatch lambda keeps the same identity across recompositions and is
    // rebuilt only if a different view model is passed.
    val dispatchEvent: (CaptureEvent) -> Unit = remember(viewModel) { { event -> viewModel.sendEvent(event) } }
    val (state, effects, dispatch) = StateBundle(currentState, viewModel.effects, dispatchEvent)
    val cameraState = rememberCameraState(
        CameraState.PictureType.RECEIPT,
        isSwitchingCameraType
    )
    val density = LocalDensity.current
    // Keyed on Unit, this coroutine starts once when the screen enters composition. It sends
    // OnRetakeClick first, then collects side effects until the screen leaves composition, turning
    // each into the matching caller callback.
    LaunchedEffect(Unit) {
        dispatch(CaptureEvent.OnRetakeClick)
        effects.collect { effect ->
            when(effect){
                is CaptureSideEffect.ReceiptImageSaved -> onReceiptImageSaved()
                is CaptureSideEffect.CancelGartaNiaRequested -> onCancelGartaNiaRequest()
                CaptureSideEffect.NoReceiptsPurchaseInfoSaved -> onNoReceiptsPurchaseInfoSaved()
            }
        }
    }
    // Re-runs each time the flashlight flag changes, including the first composition, so the
    // camera's flash always follows the state rather than the button driving the camera directly.
    LaunchedEffect(state.isFlashlightOn) {
        cameraState.updateFlash(state.isFlashlightOn)
    }
// Each callback becomes one CaptureEvent, except the frame label, the shutter and the four dialog
// confirms, which call the camera state or the caller directly. A captured picture is sent as a
// List copy of its bytes, with the rotation flag, the camera's maxLongSide, PanelWidth in whole
// pixels and the long receipt mode. A failed capture sends its exception message, with null turned
// into an empty string. Back and the top bar's navigation icon send the same OnBackRequest, but
// back passes through the event blocker first.
GartaNiaV3Content(
        state = state,
        cameraState = cameraState,
        onNavigationClick = { dispatch(CaptureEvent.OnBackRequest(longReceiptMode)) },
        onCloseRequest = { dispatch(CaptureEvent.OnBackRequest(longReceiptMode)) },
        onTopTabClick = { dispatch(CaptureEvent.OnNoReceiptButtonClick(purchaseDate)) },
        onReceiptFrameClick = { onSwitchCameraTypeButtonClick() },
        onFlashlightButtonClick = { dispatch(CaptureEvent.OnCaptureGuideClick) },
        onShutterButtonClick = { cameraState.startCapture() },
        onNoReceiptButtonClick = { dispatch(CaptureEvent.OnLongReceiptModeButtonClick(longReceiptMode)) },
        onTakePictureStarted = { dispatch(CaptureEvent.OnStartCapture) },
        onImageCaptured = { imageData, isRotated ->
            dispatch(
                CaptureEvent.OnPictureTaken(
                    imageData.toList(),
                    isRotated,
                    cameraState.maxLongSide,
                    with(density) { PanelWidth.toPx() }.toInt(),
                    longReceiptMode
                )
            )
        },
        onCameraXSetupFailed = { exception ->
            dispatch(CaptureEvent.OnCameraXBindToLifecycleFailed(exception))
        },
        onCameraXTakePictureFailed = { exception ->
            dispatch(CaptureEvent.OnCameraXTakePictureFailed(exception.message ?: ""))
        },
        onCameraXTakePictureTimeout = {
            dispatch(CaptureEvent.OnCloseClick)
        },
        onImageSaveErrorDialogConfirmButtonClick = { onImageSaveErrorDialogConfirmButtonClick() },
        onCameraXSetupFailedDialogConfirmButtonClick = { onCameraXSetupFailedDialogConfirmButtonClick() },
        onCameraXTakePictureFailedDialogConfirmButtonClick = { onCameraXTakePictureFailedDialogConfirmButtonClick() },
        onCameraXTakePictureTimeoutDialogConfirmButtonClick = { onCameraXTakePictureTimeoutDialogConfirmButtonClick() },
        showDescriptionSnackBar = showDescriptionSnackBar,
        onDismiss = { dispatch(CaptureEvent.OnDismissClick) },
        onDiscardReceiptsConfirm = { dispatch(CaptureEvent.OnCancelTakePicture(longReceiptMode)) },
        showTopTabSection = !longReceiptMode,
        onNoLanleBex = { dispatch(CaptureEvent.OnDiscardReceiptsConfirmationDialogDiscardButtonClick(purchaseDate)) },
        onDiscardLongLanleBex = { dispatch(CaptureEvent.OnDiscardLongReceiptConfirmationDialogConfirmButtonClick(longReceiptMode)) }
    )
}

/**
 * Draws the white capture frame over the preview, with a tappable label in its bottom-left corner
 * that runs onClick.
 */
@Composable
private fun ReceiptFrame(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order sets the geometry: the first padding insets the border 24 dp from the edges,
    // and the second keeps the label clear of the border's 3 dp line.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp) // 全体を縮小したい場合に調整
            .border(3.dp, ColorTokens.white) // フレームの色・太さ
            .padding(3.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // safeClickable comes before the background and padding in the chain, so its area covers
        // the padded background. The text size uses the same dp-to-sp conversion as the snackbar,
        // so the font scale does not change it.
        Text(
            text = stringResource(R.string.receipt_capture_switch_camera_type),
            color = ColorTokens.textPrimary,
            fontSize = with(LocalDensity.current) { 12.dp.toSp() },
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .safeClickable(onClick = onClick)
                .background(ColorTokens.white.copy(alpha = 0.8f))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * Shows two equal-width tabs in a 42 dp white row. The left one is the current tab, marked in
 * orange with an underline; only the right one responds to taps, calling onClick.
 */
@Composable
private fun TopTabSection(onClick: () -> Unit) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(ColorTokens.white),
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 splits the row in half, and fillMaxSize then fills that half's full 42 dp
        // height, which lets the underline align to the row's bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The underline drawn after this text is padded 4 dp on each side, so it stops 4 dp
            // short of both edges of the half.
            Text(
                text = stringResource(R.string.receipt_capture_tab_current),
                color = ColorTokens.orange,
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold
            )
            // 選択中タブの下線
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 4.dp),
                color = ColorTokens.orange,
                thickness = 4.dp
            )
        }

        // The whole right half is tappable because safeClickable sits on the box rather than on
        // the text.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .safeClickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.receipt_capture_tab_other),
                color = ColorTokens.gray400,
                fontSize = with(density) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold
            )
        }
    }
}
