/*
 * Renders a screen for a single review image. The whole UI comes from a ReviewImageV2State read
 * from a view model, and every user action becomes a CoverViewEvent sent back through an onEvent
 * callback. reviewImageScreen observes the state and sends OnCreate once. It listens for
 * CoverEffect values that close the screen and lays out a Scaffold whose body is a kind selector,
 * the image and a public/save row. The state's cover field picks an overlay (progress, coin popup
 * or delete confirmation) and also gates back navigation. The small non-composable helpers only
 * build and dispatch events, so state changes happen in the view model and reach this code as
 * recomposition.
 */
package app.reviewimage2

import app.res.StringRes2
import app.movement.StateBundle
import app.reviewimage3.CoverEffect
import app.reviewimage3.CoverViewEvent
import app.reviewimage3.ReviewImageV2State
import app.reviewimage3.BaseViewModel
import app.theme.compose.ColorTokens
import app.ui.compose.CodeCoinPopup
import app.ui.compose.CodeLightProgressScreen
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2CallParam

/**
 * Both the system back press and the top bar's up button route here. onBack runs only while no
 * cover is shown, so a back press during a progress overlay, popup or dialog is consumed and does
 * nothing.
 */
fun handleBack(state: ReviewImageV2State, onBack: () -> Unit) {
    if (state.cover is ReviewImageV2State.Cover.NoCover) {
        onBack.invoke()
    }
}

/**
 * Called when the coin popup completes. It reports OnCodeCoinGetAnimationEnd to the view model,
 * and this is the only place in the file that sends that event.
 */
fun sendRetryEvent(onEvent: (CoverViewEvent) -> Unit) {
    onEvent(CoverViewEvent.OnCodeCoinGetAnimationEnd)
}

/**
 * Two-segment toggle for the image's kind. Each half is a weighted Row of equal width, the left
 * aligned to its end and the right to its start, so the two 136dp boxes meet at the centre with a
 * 2dp gap; shape1 and shape2 round only the outer corners. The segment matching
 * state.reviewImage.kind is orange and the other is gray400. Tapping either sends OnClickKind,
 * even when that kind is already selected.
 */
@Composable
fun selectKind(state: ReviewImageV2State, onEvent: (CoverViewEvent) -> Unit) {
    val kind = state.reviewImage.kind
    val leftRadius = 8.dp
    val rightRadius = 8.dp
    val shape1 = RoundedCornerShape(
        topStart = leftRadius,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = leftRadius
    )
    val shape2 = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = rightRadius,
        bottomEnd = rightRadius,
        bottomStart = 0.dp
    )
    val configuration: Configuration = LocalConfiguration.current
    // A fontScale above 1.3 switches the USE segment to its large-text label. At exactly 1.3 the
    // normal label is still used; at 1.5 the large one is.
    val isFontLarge = configuration.fontScale > 1.3f
    // Despite its name, this value is only the visible text of the USE segment and is not set as a
    // semantics description.
    val contentDescription = if (isFontLarge) {
        stringResource(StringRes2.useKindLargeLabel)
    } else {
        stringResource(StringRes2.useKindLabel)
    }
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.End
        ) {
            Box(
                modifier = Modifier
                    .width(136.dp)
                    .clip(shape1)
                    .clickable { selectUseKind(onEvent, state) }
                    .background(if (kind == ReviewImageKind.USE) ColorTokens.orange else ColorTokens.gray400)
                    .padding(horizontal = 4.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = contentDescription,
                    color = ColorTokens.white,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
        Spacer(
            modifier = Modifier
                .width(2.dp)
        )
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .width(136.dp)
                    .clip(shape2)
                    .clickable { selectPackageKind(onEvent, state) }
                    .background(if (kind == ReviewImageKind.PACKAGE) ColorTokens.orange else ColorTokens.gray400)
                    .padding(vertical = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringRes2.packageKindLabel),
                    color = ColorTokens.white,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Both kind handlers send the whole current ReviewImage together with the tapped kind, leaving the
 * view model to apply the change.
 */
fun selectUseKind(onEvent: (CoverViewEvent) -> Unit, state: ReviewImageV2State) {
    onEvent(CoverViewEvent.OnClickKind(state.reviewImage, ReviewImageKind.USE))
}

fun selectPackageKind(onEvent: (CoverViewEvent) -> Unit, state: ReviewImageV2State) {
    onEvent(CoverViewEvent.OnClickKind(state.reviewImage, ReviewImageKind.PACKAGE))
}

/**
 * Forwards unchanged to reviewImageContent; the Scaffold passes its content padding in through
 * modifier.
 */
@Composable
fun showContent(state: ReviewImageV2State, onEvent: (CoverViewEvent) -> Unit, modifier: Modifier) {
    reviewImageContent(state,onEvent,modifier)
}

/**
 * Bottom bar, fixed at 77dp tall. A public checkbox toggle sits on the left, and a weighted spacer
 * pushes one action button to the right; the button's event depends on state.saved. When saved is
 * true the button sends OnClickDelete and is followed by 8dp. When false it sends OnClickRegister
 * with the image and is followed by 16dp.
 */
@Composable
fun publicAndDeleteRow(state: ReviewImageV2State, onEvent: (CoverViewEvent) -> Unit) {
    val configuration: Configuration = LocalConfiguration.current
    val isFontLarge = configuration.fontScale > 1.3f
    val publicSelectRadius = 12.dp
    val shape1 = RoundedCornerShape(publicSelectRadius)
    val iconRadius = 4.dp
    val shape2 = RoundedCornerShape(iconRadius)
    val unsaveRadius = 8.dp
    val shape3 = RoundedCornerShape(unsaveRadius)
    val saveRadius = 12.dp
    val shape4 = RoundedCornerShape(saveRadius)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(77.dp)
            .padding(start = 16.dp, top = 9.dp)
    ) {
        // Recomputed on each composition and used as the toggle's spoken description, so a change
        // in isPublic changes what accessibility services read.
        val contentDescription = if (state.reviewImage.isPublic) {
            stringResource(StringRes2.publicLabel)
        } else {
            stringResource(StringRes2.privateLabel)
        }
        // パブリック
        Row(
            modifier = Modifier
                .height(48.dp)
                .clip(shape1)
                .background(if (state.reviewImage.isPublic) ColorTokens.orangeLight else ColorTokens.gray100)
                .clickable { sendToggleEvent(onEvent, state) }
                .padding(start = 12.dp, end = 16.dp)
                .semantics(mergeDescendants = false) {
                    // mergeDescendants is false, so the child Text keeps its own semantics. The
                    // assertive live region makes screen readers announce the new public or
                    // private description when the flag flips.
                    setLiveText(contentDescription, this)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hand-drawn checkbox: an orange filled square with a white check when public, a white
            // square with a gray300 border when private. The check icon has a null description
            // because the row's semantics already state public or private.
            Box(
                modifier = if (state.reviewImage.isPublic) {
                    Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .background(ColorTokens.orange, shape2)
                } else {
                    Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .background(ColorTokens.white)
                        .border(2.dp, ColorTokens.gray300, shape2)
                },
                contentAlignment = Alignment.Center
            ) {
                if (state.reviewImage.isPublic) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = ColorTokens.white,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .width(12.dp)
            )
            Text(
                text = if (isFontLarge) {
                    stringResource(StringRes2.publicLabelLarge)
                } else {
                    stringResource(StringRes2.publicLabelNormal)
                },
                color = ColorTokens.ink,
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // 削除
        if (state.saved) {
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
            ) {
                // White ripple with its own interaction source, so pressing this button shows
                // white feedback. remember keeps the same source across recompositions.
                val indication = ripple(color = ColorTokens.white)
                val interactionSource = remember { MutableInteractionSource() }
                // Saved image: this button sends OnClickDelete, which carries no image; the view
                // model acts on the image it already holds.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .clip(shape3)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = { sendDismissEvent(onEvent) }
                        )
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(StringRes2.savedLabel),
                        color = ColorTokens.white,
                        fontSize = 16.sp,
                        maxLines = 1
                    )
                }
            }
        } else {
            // Unsaved image: the orange button sends OnClickRegister with the current image.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .clip(shape4)
                    .background(ColorTokens.orange)
                    .clickable { sendDeleteEvent(onEvent, state) }
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringRes2.unsavedLabel),
                    color = ColorTokens.white,
                    fontSize = 16.sp,
                    maxLines = 1
                )
            }
        }
        // Trailing gap differs by branch: 8dp after the saved button, 16dp after the unsaved one.
        if (state.saved) {
            Spacer(
                modifier = Modifier
                    .width(8.dp)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )
        }
    }
}

fun sendToggleEvent(onEvent: (CoverViewEvent) -> Unit, state: ReviewImageV2State) {
    onEvent(CoverViewEvent.OnClickIsPublic(state.reviewImage))
}

/**
 * Applied inside a semantics block. Assertive mode asks accessibility services to interrupt
 * current speech to announce the changed description.
 */
fun setLiveText(text: String, receiver: SemanticsPropertyReceiver) {
    receiver.liveRegion = LiveRegionMode.Assertive
    receiver.contentDescription = text
}

fun sendDismissEvent(onEvent: (CoverViewEvent) -> Unit) {
    onEvent(CoverViewEvent.OnClickDelete)
}

fun sendDeleteEvent(onEvent: (CoverViewEvent) -> Unit, state: ReviewImageV2State) {
    onEvent(CoverViewEvent.OnClickRegister(state.reviewImage))
}

/**
 * Modal confirmation for deletion. Tapping outside, pressing back or the negative button all send
 * OnCancelAtConfirmDeleteDialog through sendDialogConfirm. Only the positive button sends
 * OnPositiveAtConfirmDeleteDialog, carrying the image the caller passed in.
 */
@Composable
fun confirmDeleteDialog(reviewImage: ReviewImage, onEvent: (CoverViewEvent) -> Unit) {
    AlertDialog(
        onDismissRequest = { sendDialogConfirm(onEvent) },
        confirmButton = {
            Button(
                content = { Text(text = stringResource(StringRes2.deleteDialogPositiveLabel)) },
                onClick = {
                    onEvent(CoverViewEvent.OnPositiveAtConfirmDeleteDialog(reviewImage))
                }
            )
        },
        dismissButton = {
            Button(
                content = { Text(text = stringResource(StringRes2.deleteDialogNegativeLabel)) },
                onClick = { sendDialogConfirm(onEvent) }
            )
        },
        title = { Text(text = stringResource(StringRes2.deleteDialogTitle)) },
        text = { Text(text = stringResource(StringRes2.deleteDialogMessage)) }
    )
}

fun sendDialogConfirm(onEvent: (CoverViewEvent) -> Unit) {
    onEvent(CoverViewEvent.OnCancelAtConfirmDeleteDialog)
}

/**
 * Full-height black column: the kind selector on top, the image in the middle taking all leftover
 * height through weight(1f), and the 77dp action row at the bottom. Coil loads the image from
 * state.reviewImage.url through a request built from the current url on each composition.
 */
@Composable
fun reviewImageContent(
    state: ReviewImageV2State,
    onEvent: (CoverViewEvent) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        selectKind(state, onEvent)
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(state.reviewImage.url)
                .build(),
            contentDescription = stringResource(StringRes2.editTitle),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        publicAndDeleteRow(state, onEvent)
    }
}

/**
 * Entry composable that wires the view model to the UI. finish serves both the Close effect and
 * back navigation when no cover shows. closeAndShowDelete is used only for the CloseAndShowDelete
 * effect.
 */
@Composable
fun reviewImageScreen(
    viewModel: BaseViewModel,
    callParam: ReviewImageV2CallParam,
    closeAndShowDelete: () -> Unit,
    finish: () -> Unit,
) {
    // Until the LiveData emits, initialState() is rendered, so the first frame already has a state
    // to draw.
    val state by viewModel.state.observeAsState(viewModel.initialState())
    val onEvent: (CoverViewEvent) -> Unit = { viewModel.sendEvent(it) }
    val stateBundle = StateBundle(state, viewModel.effects(), onEvent)
    // The bundle's state is cast back to ReviewImageV2State; any other state type makes this cast
    // throw ClassCastException during composition.
    val s = stateBundle.state as ReviewImageV2State
    val effects = stateBundle.events
    val dispatch = stateBundle.sendEvent
    // Keyed on Unit, so it runs once while this composable stays in composition. OnCreate with the
    // call parameters is sent first. After that, collect suspends for the rest of the effect's
    // life, mapping Close to finish and CloseAndShowDelete to closeAndShowDelete.
    LaunchedEffect(Unit) {
        dispatch(CoverViewEvent.OnCreate(callParam))
        effects.collect {
            when (it) {
                is CoverEffect.Close -> finish.invoke()
                CoverEffect.CloseAndShowDelete -> closeAndShowDelete.invoke()
            }
        }
    }
    // Always enabled, so back presses never reach the default handler, and handleBack decides
    // whether finish runs. s is re-read on each recomposition, so the lambda sees the current
    // cover.
    BackHandler(enabled = true) { handleBack(s, finish) }
    val errorState = useErrorState(viewModel.retry())

    // The title follows the call parameter: Register shows registerTitle and Edit shows editTitle.
    Scaffold(
        topBar = {
            val topBarLabel =
                when (callParam) {
                    is ReviewImageV2CallParam.Register -> stringResource(StringRes2.registerTitle)
                    is ReviewImageV2CallParam.Edit -> stringResource(StringRes2.editTitle)
                }
            CodeTopAppBar(
                showNavigationIcon = true,
                title = topBarLabel,
                navigationDescription = stringResource(StringRes2.upButtonLabel),
                onNavigationClick = { handleBack(s, finish) }
            )
        },
        content = { contentPadding ->
            showContent(s, dispatch, Modifier.padding(contentPadding))
        }
    )

    // Overlay chosen by the cover. Registering and deleting show a progress screen with a message,
    // and updating shows a lighter progress screen. The coin popup's completion sends
    // sendRetryEvent, and the delete dialog acts on the current image. NoCover draws nothing.
    when (val cover = s.cover) {
        ReviewImageV2State.Cover.NoCover -> {} //何もしない
        is ReviewImageV2State.Cover.ProgressRegister -> CodeProgressScreen(
            text = stringResource(StringRes2.registeringMessage)
        )
        is ReviewImageV2State.Cover.ProgressUpdate -> CodeLightProgressScreen()
        is ReviewImageV2State.Cover.ProgressDelete -> CodeProgressScreen(
            text = stringResource(StringRes2.deletingMessage)
        )
        is ReviewImageV2State.Cover.CodeCoinPopup -> CodeCoinPopup(cover.popupState) {
            sendRetryEvent(dispatch)
        }
        ReviewImageV2State.Cover.ConfirmDeleteDialog -> confirmDeleteDialog(s.reviewImage, dispatch)
    }

    // API errors arrive through errorState, and the view model's retry handler is passed to the
    // dialog. Both dismiss callbacks are empty, so dismissing the dialog sends no event from this
    // screen.
    ShowApiErrorDialog(
        nullableCodeError = errorState,
        errorHandler = viewModel.retry(),
        onDismissRequest = {},
        errorDialogDismissAction = {}
    )
}
