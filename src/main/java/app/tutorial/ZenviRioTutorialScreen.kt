/*
 * Hosts the tutorial screen. It reads state from the view model, turns user actions into Event
 * values passed to onEvent, and sends one-off Effect values through ResultEventCollector.
 * ZenviRioTutorialScreen owns the activity launchers and the sheet state and wires up the
 * callbacks. ZenviRioTutorialContent builds everything else from the state alone: the app bar, the
 * bottles view, the tutorial panel, the Next bar, the permission sheet, the fake ad and the
 * location permission dialog. Results from the permission and settings activities return as
 * events, so only the view model moves the tutorial forward.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.tutorial

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.showResourceTextDialog
import jp.cyrinix.code.model.movement.ZenviRioTutorialRequestPermissionType
import view.movement.MovementScreenItem
import app.movement.StateBundle
import app.android.hasLocationPermissions
import app.res3.StringIds
import app.theme.compose.ColorTokens
import movement.tutorial.Event
import movement.tutorial.ZenviRioTutorialState
import movement.tutorial.ZenviRioTutorialState.Slide
import movement.tutorial.ZenviRioTutorialState.TutorialSlide
import movement.tutorial.ZenviRioTutorialState.TutorialStep
import movement.tutorial.ZenviRioTutorialViewModel

/**
 * Tutorial for ZenviRio
 *
 * @param viewModel Instance of ZenviRioTutorialViewModel
 * @param settingsIntent Intent to launch app settings
 * @param onTopAppBarBackPressed Call back on tap top app bar back button
 * @param finish notify finishing tutorial
 */
@Composable
fun ZenviRioTutorialScreen(
    viewModel: ZenviRioTutorialViewModel,
    settingsIntent: Intent,
    onTopAppBarBackPressed: () -> Unit,
    finish: () -> Unit,
    requestPermissionType: ZenviRioTutorialRequestPermissionType,
    onCreateDeniedLocationPermissions: List<String>,
    callZenviRioResult: (Int, Int) -> Unit
) {
    // state falls back to viewModel.currentState until the LiveData emits, so even the first frame
    // has a value. dispatch is the view model's event handler, and every callback below goes
    // through it.
    val (state, effect, dispatch) = StateBundle(
        viewModel.state.observeAsState(viewModel.currentState).value,
        viewModel.observeEffects(),
        viewModel::onEvent,
    )
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded. The sheet is
    // opened by the ShowBottomSheet effect, and the user answers it through its two buttons.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        // inhibit swipe on the BottomSheet
        confirmValueChange = { false },
        skipHalfExpanded = true,
    )
    // Whatever the settings activity returns is ignored. The view model is only told that the user
    // came back.
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { dispatch(Event.OnBackFromLocationSettings) }
    )
    // The map from each permission to its granted flag is sent together with the screen's
    // requestPermissionType and the permissions that were denied when the screen was created.
    val permissionsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { results ->
            dispatch(
                Event.OnSystemPermissionDialogResult(
                    requestPermissionType,
                    onCreateDeniedLocationPermissions,
                    results
                )
            )
        }
    )
    // Keyed on Unit, so the collector is built once and keeps the first settingsIntent and
    // callZenviRioResult. Effects are only handled while this screen is in composition.
    LaunchedEffect(Unit) {
        // collect suspends for as long as this effect is running and hands each Effect to the
        // collector in the order it arrives.
        effect.collect(
            ResultEventCollector(
                permissionsLauncher,
                sheetState,
                settingsLauncher,
                settingsIntent,
                callZenviRioResult
            )
        )
    }

    // During the LocationPermission step, a back press is taken and does nothing. In every other
    // step, this handler is disabled and back behaves as usual.
    BackHandler(enabled = state.step is TutorialStep.LocationPermission) {
        // Disallow back
    }

    // onNext gets the step that was current when Next was tapped, maps it to that slide's event,
    // and dispatches it through let. HowToCollect and Intermission also carry the permissions
    // denied at creation, and Intermission also carries the request type. The fake ad close and
    // the location dialog click read the permission status from the context at the moment of the
    // tap.
    ZenviRioTutorialContent(
        state = state,
        sheetState = sheetState,
        onBack = onTopAppBarBackPressed,
        finish = finish,
        onFakeAdCloseClick = {
            dispatch(
                Event.OnFakeAdCloseClick(context.hasLocationPermissions())
            )
        },
        onFakeAdAnimationEnd = {
            dispatch(
                Event.OnFakeAdAnimationEnd
            )
        },
        onNext = { currentSlide ->
            when (currentSlide) {
                is TutorialStep.Hello -> {
                    Event.OnNextOnHelloClick
                }

                is TutorialStep.HowToCollect -> {
                    Event.OnNextOnHowToCollectClick(
                        onCreateDeniedLocationPermissions
                    )
                }

                is TutorialStep.PleaseGrantPermission -> {
                    Event.OnNextOnPleaseGrantPermissionClick
                }

                is TutorialStep.Intermission -> {
                    Event.OnNextOnIntermissionClick(
                        requestPermissionType,
                        onCreateDeniedLocationPermissions
                    )
                }

                is TutorialStep.WatchAdForShard -> {
                    Event.OnNextOnWatchAdForShardClick
                }

                is TutorialStep.Bonus -> {
                    Event.OnNextOnBonusClick
                }
            }.let(dispatch)
        },
        onBackgroundPermissionBottomSheetClick = {
            dispatch(Event.OnAlwaysPermitClick)
        },
        onBackgroundPermissionBottomSheetDismiss = {
            dispatch(Event.OnLaterClick)
        },
        onAdRewardClick = {
            dispatch(Event.OnAdRewardClick)
        },
        onLocationPermissionDialogDismiss = {
            dispatch(Event.OnLocationPermissionDialogDismiss)
        },
        onLocationPermissionDialogClick = {
            val hasAllPermissions = context.hasLocationPermissions()
            dispatch(
                Event.OnLocationPermissionDialogClick(hasAllPermissions)
            )
        },
    )
    // Both the dismiss action and the dialog's button call finish, so once an error is posted the
    // dialog can only end the tutorial.
    if (state.showPostErrorDialog) {
        showResourceTextDialog(
            { finish() },
            StringIds.finishDialogTitle,
            StringIds.finishDialogMessage,
            StringIds.finishDialogButton,
            { finish() },
        )
    }
}

/**
 * Apart from isRewardClicked and the arrow animation, it holds no state of its own. Every visual
 * choice reads state.step or state.slide, and every action leaves through the callbacks it is
 * given.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
private fun ZenviRioTutorialContent(
    state: ZenviRioTutorialState,
    sheetState: ModalBottomSheetState,
    onBack: () -> Unit,
    finish: () -> Unit,
    onFakeAdCloseClick: () -> Unit,
    onFakeAdAnimationEnd: () -> Unit,
    onNext: (TutorialSlide) -> Unit,
    onBackgroundPermissionBottomSheetClick: () -> Unit,
    onBackgroundPermissionBottomSheetDismiss: () -> Unit,
    onAdRewardClick: () -> Unit,
    onLocationPermissionDialogDismiss: () -> Unit,
    onLocationPermissionDialogClick: () -> Unit,
) {
    // Held with remember, so it goes back to false whenever this composable leaves composition and
    // comes back.
    val isRewardClicked = remember { mutableStateOf(false) }
    val infiniteTransition = rememberInfiniteTransition(label = "infinite transition")

    // Goes from 24 dp to 8 dp over 500 ms and back again, forever. TutorialContent uses it as the
    // guide arrow's top padding.
    val paddingAnimation = infiniteTransition.animateDp(
        initialValue = 24.dp,
        targetValue = 8.dp,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "arrowTopPadding"
    )

    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = false,
                title = stringResource(StringIds.tutorialTitle),
                onNavigationClick = onBack,
                titleColor = ColorTokens.ink40,
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives this column all the height that the Next bar leaves. Inside it, the
            // bottles view takes whatever remains after the tutorial panel has measured its own
            // height.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                Box(Modifier.weight(1f)) { MovementScreenItem(state.bottles, false) }
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    TutorialContent(
                        state = state,
                        onTap = onAdRewardClick,
                        isRewardClicked = isRewardClicked,
                        arrowPadding = paddingAnimation,
                    )
                }
            }
            // The Next bar appears only on slide steps and has a fixed 85 dp height. Its enabled
            // state comes from the step, and a tap passes that step object back to onNext.
            if (state.step is TutorialSlide) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(85.dp)
                        .background(color = ColorTokens.white)
                ) {
                    OrangeButton(
                        Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                        stringResource(StringIds.nextButton),
                        state.step.isNextEnabled,
                        { onNext(state.step) },
                    )
                }
            }
        }
        // The sheet layout exists only during Permission steps and is removed as soon as the step
        // changes. The always-and-fine message is chosen when the step's requestType is
        // TURN_ON_ALWAYS_AND_FINE.
        if (state.step is TutorialStep.Permission) {
            BackgroundPermissionBottomSheet(
                sheetState = sheetState,
                isAlwaysPermit = state.step.requestType ==
                    Slide.PleaseGrant.Option.TURN_ON_ALWAYS_AND_FINE,
                onClick = onBackgroundPermissionBottomSheetClick,
                onDismiss = onBackgroundPermissionBottomSheetDismiss,
            )
        }
    }
    // Always composed; visibility comes from the FakeAd slide, not from adding or removing it, so
    // it can animate in and out.
    FakeAdItem(
        state.slide is Slide.FakeAd,
        (state.slide as? Slide.FakeAd)?.showCloseButton == true,
        onFakeAdAnimationEnd,
        onFakeAdCloseClick,
    )
    // Visible only on the LocationPermission step. isRetry is read only after the type check has
    // narrowed the step, so it is false on every other step.
    LocationPermissionDialog(
        state.step is TutorialStep.LocationPermission,
        state.step is TutorialStep.LocationPermission && state.step.isRetry,
        onLocationPermissionDialogDismiss,
        onLocationPermissionDialogClick,
    )
}

/**
 * Draws only the sheet. Its scrim is transparent, so nothing behind it is dimmed, and whether it
 * is open depends on the sheetState passed in from outside.
 */
@Composable
internal fun BackgroundPermissionBottomSheet(
    sheetState: ModalBottomSheetState,
    isAlwaysPermit: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The sheet content scrolls vertically, so the buttons can still be reached when the text is
    // taller than the space. The empty trailing lambda is the screen content behind the sheet,
    // which is left blank here.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 25.dp, top = 42.dp, end = 25.dp, bottom = 25.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringIds.backgroundPermissionTitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorTokens.textPrimary,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // isAlwaysPermit changes only this message; the title and both buttons stay the
                // same.
                Text(
                    text = stringResource(
                        if (isAlwaysPermit) {
                            StringIds.backgroundPermissionMessageAlwaysAndFine
                        } else {
                            StringIds.backgroundPermissionMessage
                        }
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorTokens.textPrimary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(25.dp))
                OrangeButton(
                    Modifier.fillMaxWidth(),
                    stringResource(StringIds.backgroundPermissionPositiveButton),
                    true,
                    onClick,
                )
                Spacer(modifier = Modifier.height(13.dp))
                // The negative button is a white Material Button with accent-coloured text, 48 dp
                // high with 8 dp corners. It calls onDismiss, which the screen sends as the
                // later-click event.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorTokens.white,
                        contentColor = ColorTokens.accent,
                    ),
                ) {
                    Text(text = stringResource(StringIds.backgroundPermissionNegativeButton))
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        scrimColor = Color.Transparent,
    ) {
    }
}
