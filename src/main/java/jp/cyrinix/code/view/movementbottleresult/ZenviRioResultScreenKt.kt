/*
 * Shows a reward or tutorial result and reports it back when the user confirms. The public screen
 * sends the incoming ResultType to the view model once as an OnCreate event. It then draws only
 * what the observed state holds: a reward image and text, a confirm button, and a bottom section
 * that is an MREC ad, a tutorial card or nothing. The confirm button returns the original
 * ResultType through finishWithResultType, not a value read back from state. A progress screen is
 * added while the state reports progress.
 */
package jp.cyrinix.code.view.movementbottleresult

import app.ads2.AdContainer as MrecCreator
import app.ads2.MrecUnit
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.movement.ZenviRioMrecAd
import view.movement.OrangeRoundButton as roundButton
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import state.MovementBottleResultViewModel as InterstitialAdViewModel
import app.state.ZenviRioResultState as MovementBottomState
import app.state.ScreenEvent
import res.Drawables
import res.Strings
import app.movement.StateBundle
import app.theme.compose.ColorTokens.gray600
import app.theme.compose.ColorTokens.white as topAppBarColor

/**
 * Builds the body from the state alone, so every part except the button can be absent.
 */
@Composable
private fun ZenviRioResultContent(modifier: Modifier, mrecCreator: MrecCreator, bottomState: MovementBottomState, onClick: () -> Unit) {
    // The image and the text come from one branch, so they are present or absent together. For
    // example, Shard with value 5 gives the shard drawable and Strings.resultShard formatted with
    // 5. A null rewardType yields two nulls, so neither the Image nor the Text below is emitted.
    val (resId, resultText) = when (val type = bottomState.rewardType) {
        is MovementBottomState.RewardType2.Shard
            -> Pair(
            Drawables.resultShard,
            stringResource(Strings.resultShard, type.value)
        )

        is MovementBottomState.RewardType2.CodeCoin
            -> Pair(
            Drawables.resultCodeCoin,
            stringResource(Strings.resultCodeCoin, type.value)
        )

        null -> Pair(null, null)
    }
    // Scrolling lets the column exceed the screen, since the 160dp image plus a 300dp ad can be
    // taller than the space left. The incoming modifier carries the Scaffold padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (resId != null) {
            Image(
                painterResource(resId),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(160.dp)
            )
        }
        if (resultText != null) {
            Text(
                modifier = Modifier
                    .padding(vertical = 24.dp),
                text = resultText,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp
            )
        }
        // The button stays visible in every state, and state.buttonEnabled alone decides whether
        // it responds.
        roundButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            label = stringResource(Strings.resultButton),
            enabled = bottomState.buttonEnabled,
            onClick = onClick,
        )
        // bottomType picks at most one bottom section, and null adds nothing under the button.
        when (val type = bottomState.bottomType) {
            is MovementBottomState.BottomType.Ad
                -> ZenviRioMrecAd(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .width(250.dp)
                    .height(300.dp),
                mrecCreator = mrecCreator,
                mrecUnit = MrecUnit.MOVEMENT_BOTTLE,
            )

            is MovementBottomState.BottomType.Tutorial
                -> Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        width = 2.dp,
                        color = gray600,
                        shape = RoundedCornerShape(16.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(Drawables.tutorial),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .heightIn(max = 310.dp) // 画像の最大高さ
                )

                Text(
                    text = stringResource(Strings.tutorialTitle),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(16.dp)
                        .wrapContentWidth()

                )
                // The rate shown here comes from the state's Tutorial bottom type, not directly
                // from the ResultType argument.
                Text(
                    text = stringResource(
                        Strings.tutorialRate,
                        type.rate
                    ),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .wrapContentWidth()
                )
            }

            null -> {}
        }
    }
}

/**
 * Callers supply the result and two callbacks, and the top bar's back action goes to
 * onTopAppBarBackPressed.
 */
@Composable
fun ZenviRioResultScreen(
    mrecCreator: MrecCreator,
    viewModel: InterstitialAdViewModel,
    resultType: ResultType,
    onTopAppBarBackPressed: () -> Unit,
    finishWithResultType: (ResultType) -> Unit,
) {
    // The initial state is the fallback until the LiveData emits, so the first composition already
    // has a state.
    val viewState by viewModel.getState().observeAsState(viewModel.getInitialState())
    val eventSink = { event: ScreenEvent -> viewModel.handleEvent(event) }
    val stateBundle = StateBundle(
        viewState,
        viewModel.getEvents(),
        eventSink
    )
    // This cast expects the view model to emit MovementBottomState, and any other state type
    // throws a ClassCastException.
    val state = stateBundle.state as MovementBottomState
    val dispatch = stateBundle.sendEvent

    // With a Unit key the effect runs once each time the screen enters composition. OnCreate is
    // therefore not sent again on recomposition.
    LaunchedEffect(Unit) {
        dispatch(
            ScreenEvent.OnCreate(
                type = when (resultType) {
                    is ResultType.CodeCoin
                        -> ScreenEvent.OnCreate.OnCreateType.CodeCoin(resultType.value)

                    is ResultType.Shard
                        -> ScreenEvent.OnCreate.OnCreateType.Shard(resultType.value)

                    is ResultType.Tutorial
                        -> ScreenEvent.OnCreate.OnCreateType.Tutorial(
                        value = resultType.value,
                        rate = resultType.rate
                    )
                }
            )
        )
    }
    // The system back press is consumed without any action.
    BackHandler(true) {}
    // The Scaffold's content padding is passed to the body so that the body starts below the top
    // bar.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = stringResource(Strings.zenviRioResultTitle),
                backgroundColor = topAppBarColor,
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) { padding ->
        ZenviRioResultContent(
            modifier = Modifier.padding(padding),
            mrecCreator = mrecCreator,
            bottomState = state,
            onClick = {
                finishWithResultType(resultType)
            }
        )
    }
    // The progress screen is added after the Scaffold and only while state.progress is true.
    if (state.progress) {
        CodeProgressScreen()
    }
}
