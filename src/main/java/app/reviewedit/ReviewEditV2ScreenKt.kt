/*
 * Builds the Compose screen for editing a product review: a rating section, a comment field and a
 * submit button, with progress, network-error and coin-popup covers chosen by the view model
 * state. ReviewEditV2Screen holds the score and text as saveable state and passes their current
 * values and change callbacks down through ReviewEditContent to RatingSection and ReviewSection.
 * Submitting, from the button or, for Beginner data, from back or the app bar, dispatches OnSubmit
 * with the current score and text. Close effects are collected through ActionCollector, which ends
 * the screen with updated data. API errors and back for other data end it with null.
 */
package app.reviewedit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData
import jp.cyrinix.code.model.reviewedit.ReviewEditUpdatedData
import reviewedit.CloseAction
import reviewedit.ReviewEditEvent
import reviewedit.ReviewEditV2State as ReviewEditState
import reviewedit.ShippingViewModel as ReviewEditViewModel
import app.commodityinfo.MrecAd as MrecAdContainer
import app.viewmodel.error.useErrorState
import app.ui.compose.CodeTopAppBar
import app.ui.compose.EmojiEvaluationItem as EmojiEvaluationView
import app.ui.compose.NoOpTextToolbar
import app.ui.compose.CodeCoinPopup as CoinPopup
import app.ui.compose.CoinText
import app.ui.compose.EvaluationCommodityItem
import app.ui.compose.RatingSliderItem
import app.ui.compose.RateEvent
import app.ui.compose.ApiErrorOnDialog
import app.ui.compose.CodeMessageDialog
import app.ui.compose.OrangeButton
import app.ui.compose.CodeProgressScreen
import app.theme.Blue
import app.theme.Cyan
import app.theme.Gray100
import app.theme.Gray200
import app.theme.Gray400
import app.theme.Gray800
import app.theme.Ink
import app.theme.TopAppBarElevation
import app.ads2.AdContainer as MrecCreator
import app.ads2.MrecUnit
import res.R

fun getScoreValue(state: MutableIntState): Int = state.intValue

fun setScoreValue(state: MutableIntState, value: Int) { state.intValue = value }

fun readScore(state: MutableIntState): Int = getScoreValue(state)

fun writeScore(state: MutableIntState, value: Int) = setScoreValue(state, value)

/**
 * Seeds the score from the incoming data. It is called inside rememberSaveable keyed on
 * data.score, so it runs again only when that key changes.
 */
fun scoreState(data: ReviewEditCommentData): MutableIntState = mutableIntStateOf(data.score)

/**
 * Sends OnDialogDismiss. The dialog disappears only when the next state carries a different cover.
 */
fun onErrorAction(onEvent: (ReviewEditEvent) -> Unit) { onEvent(ReviewEditEvent.OnDialogDismiss) }

/**
 * Also sends OnDialogDismiss, so the dialog's confirm button and its dismiss request dispatch the
 * same event.
 */
fun onErrorRetry(onEvent: (ReviewEditEvent) -> Unit) { onEvent(ReviewEditEvent.OnDialogDismiss) }

/**
 * Requires state.cover to be a CodeCoinPopup, because the cast throws ClassCastException
 * otherwise. The caller below invokes it only from the popup composed in that cover branch.
 */
fun onValidationError(onEvent: (ReviewEditEvent) -> Unit, state: ReviewEditState) {
    val cover = state.cover as ReviewEditState.CoverState.CodeCoinPopup
    // Forwards the score and comment carried by the popup cover, not the screen's local score and
    // text state.
    onEvent(ReviewEditEvent.OnCodeCoinGetAnimationEnd(score = cover.score, comment = cover.comment))
}

fun getFieldValue(state: MutableState<TextFieldValue>): TextFieldValue = state.value

fun setFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) { state.value = value }

fun readFieldValue(state: MutableState<TextFieldValue>): TextFieldValue = getFieldValue(state)

fun writeFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) = setFieldValue(state, value)

/**
 * TextFieldValue(text) starts with an empty selection at offset 0, so on first creation the caret
 * sits before the prefilled comment.
 */
fun createTextFieldState(text: String): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(text))

fun getFocusedFlag(state: MutableState<Boolean>): Boolean = state.value

fun setFocusedFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun readFocused(state: MutableState<Boolean>): Boolean = getFocusedFlag(state)

fun writeFocused(state: MutableState<Boolean>, value: Boolean) = setFocusedFlag(state, value)

fun getLayoutResult(state: MutableState<TextLayoutResult?>): TextLayoutResult? = state.value

/**
 * The setter accepts only a non-null result, so once the field has laid out, these helpers never
 * set the state back to null.
 */
fun setLayoutResult(state: MutableState<TextLayoutResult?>, value: TextLayoutResult) { state.value = value }

fun readLayoutResult(state: MutableState<TextLayoutResult?>): TextLayoutResult? = getLayoutResult(state)

fun writeLayoutResult(state: MutableState<TextLayoutResult?>, value: TextLayoutResult) = setLayoutResult(state, value)

/**
 * Shows the comment header, a hint box and the text field. While the field is focused, it scrolls
 * the caret into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReviewSection(isCommentator: Boolean, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    // Attached to the text field below. Calling bringIntoView on it asks the enclosing scroll
    // container to scroll a given rect into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Written from onFocusChanged. The effect below does nothing while this is false.
    val isFocused = remember { mutableStateOf(false) }
    // Holds the latest TextLayoutResult from onTextLayout. It is null until the first layout pass,
    // and then the effect skips scrolling.
    val coordinates = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Used as an effect key, so moving the caret restarts the scroll check even when the text
    // itself is unchanged.
    val cursorPosition = value.selection

    // Restarts, cancelling the previous run, whenever the selection or the focus flag changes, so
    // typing, moving the caret and gaining focus each trigger a scroll check.
    LaunchedEffect(cursorPosition, readFocused(isFocused)) {
        // Only a collapsed selection (a caret, not a highlighted range) is scrolled to.
        if (readFocused(isFocused) && value.selection.collapsed) {
            val coordinatesResult = readLayoutResult(coordinates)
            if (coordinatesResult != null) {
                // カーソルの位置を取得
                val offset = value.selection.end
                // Offsets are checked against the text in the last layout, because that is the
                // text getCursorRect measures.
                val textLength = coordinatesResult.multiParagraph.intrinsics.annotatedString.text.length

                // オフセットがテキストの範囲内であることを確認
                val safeOffset = when {
                    // Clamps the caret into 0..textLength, because getCursorRect needs an offset
                    // inside the laid-out text. For example, offset 12 against a 10-character
                    // layout becomes 10, and a negative offset becomes 0.
                    offset < 0 -> 0
                    offset > textLength -> textLength
                    else -> offset
                }

                // Gives the caret's rect in the text field's coordinates. bringIntoView suspends
                // while the scroll parent moves just enough to show it.
                val cursorRect = coordinatesResult.getCursorRect(safeOffset)
                bringIntoViewRequester.bringIntoView(cursorRect)
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 入力枠のタイトル
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Gray100)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                stringResource(R.string.review_section_title),
                color = Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // Commentator data shows the active coin before the count. Other data shows a plus
            // sign and the inactive coin before the same count.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isCommentator) {
                    Image(
                        painterResource(R.drawable.ic_coin),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    CoinText(
                        coin = 2,
                        color = Cyan,
                        coinFontSize = 14.sp,
                        labelFontSize = 14.sp,
                    )
                } else {
                    Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(14.dp), tint = Cyan)
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painterResource(R.drawable.ic_coin_inactive),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    CoinText(
                        coin = 2,
                        color = Cyan,
                        coinFontSize = 14.sp,
                        labelFontSize = 14.sp,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Two clipped backgrounds are stacked here. The outer translucent one shows only as the
        // 2dp strip left at the bottom by padding(bottom), under the inner Gray800 box.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0x402196F3))
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Gray800)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Image(
                painterResource(R.drawable.ic_review_hint),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                stringResource(R.string.review_section_hint),
                color = Ink,
                fontSize = 12.sp,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Provides NoOpTextToolbar as LocalTextToolbar only within this block, so the field's
        // selection toolbar requests go to that object instead of the platform toolbar.
        CompositionLocalProvider(
            LocalTextToolbar provides NoOpTextToolbar,
        ) {
            // This is a controlled field: text and selection come from value, and each edit is
            // returned through onValueChange. The display changes only after the caller stores the
            // new value.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusChanged { writeFocused(isFocused, it.isFocused) },
                onTextLayout = {
                    writeLayoutResult(coordinates, it)
                },
                decorationBox = { innerTextField ->
                    TextFieldDecorator(value).decorateTextField(innerTextField)
                },
            )
        }
    }
}

/**
 * Shows the rating header, an emoji for the current score, a slider and a description. The score
 * flows in and slider changes flow out through onRatingChanged.
 */
@Composable
fun RatingSection(score: Int?, onRatingChanged: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Gray100)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                stringResource(R.string.rating_section_title),
                color = Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.ic_coin),
                    contentDescription = null,
                    modifier = Modifier.width(20.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                CoinText(
                    coin = 1,
                    color = Cyan,
                    coinFontSize = 14.sp,
                    labelFontSize = 14.sp,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Picks the first EmojiEvaluationType whose score equals the current one. A null score, or
        // a score with no matching entry, gives null.
        val selectedEvaluation =
            EmojiEvaluationType.entries.firstOrNull { score == it.score }
        EmojiEvaluationView(
            Modifier.fillMaxWidth(0.8f),
            selectedEvaluation,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A null score is shown as 0 on the slider, but it is not written back as 0.
        RatingSliderItem(
            spacingStart = 16.dp,
            spacingEnd = 16.dp,
            rating = score ?: 0,
            onGesture = { dispatchRating(onRatingChanged, it) },
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.rating_section_description),
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            color = Color.Black,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Drops gesture events whose rate is null. Otherwise the rate is converted with toInt before it
 * reaches the callback.
 */
fun dispatchRating(onRatingChanged: (Int) -> Unit, event: RateEvent) {
    event.rate?.let { rate -> onRatingChanged(rate.toInt()) }
}

/**
 * Lays out the scrollable form, a footer with the character count and a close-keyboard link, and a
 * submit area drawn over the bottom of the Box.
 */
@Composable
fun ReviewEditContent(
    modifier: Modifier,
    state: ReviewEditState,
    mrecCreator: MrecCreator,
    commodity: ReviewEditCommentData,
    score: Int,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onScoreChange: (Int) -> Unit,
    onSubmit: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Height of the footer row. It is also subtracted when sizing the ad's bottom padding.
    val footerHeight = 42.dp
    // Height of the submit area overlaid at the Box bottom. The ad's bottom padding becomes 40 +
    // (72 - 42) = 70dp.
    val submitAreaHeight = 72.dp
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // imePadding applies only to this column, not to the submit area drawn after it in the
        // Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            // weight(1f) gives the scroll area all the height left after the footer row.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(
                            rememberScrollState()
                        ),
            ) {
                EvaluationCommodityItem(
                    imageUrl = commodity.commodityImageUrl,
                    makerName = commodity.commodityMakerName,
                    commodityName = commodity.commodityName,
                    barcode = commodity.commodityBarcode,
                )
                RatingSection(score = score, onRatingChanged = onScoreChange)
                // The first argument is true only for Commentator data, which switches the
                // header's coin display.
                ReviewSection(
                    (commodity is ReviewEditCommentData.Commentator),
                    value,
                    onValueChange
                )
                // 送信エリアに隠れないよう、下側に余白を足す
                MrecAdContainer(
                    modifier = Modifier.padding(top = 40.dp, bottom = 40.dp + (submitAreaHeight - footerHeight)),
                    mrecCreator = mrecCreator,
                    mrecUnit = MrecUnit.COMMODITY_INFO
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(footerHeight)
                    .background(Gray100)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts value.text.length, which is UTF-16 chars, so a character outside the
                // basic plane counts as 2.
                Text(
                    stringResource(R.string.review_character_count, value.text.length),
                    color = Color.Black,
                    fontSize = 12.sp,
                )
                Text(
                    stringResource(R.string.review_close_keyboard),
                    modifier =
                        Modifier.clickable {
                            // Clearing focus makes onFocusChanged in ReviewSection set its flag to
                            // false, so the caret-scroll effect stops scrolling.
                            focusManager.clearFocus()
                        },
                    color = Blue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // Has a fixed height of submitAreaHeight and is emitted after the column, so it is drawn
        // on top of the column's bottom part.
        Column(modifier = Modifier.height(submitAreaHeight).clickable(enabled = false, onClick = { })) {
            Divider(color = Gray400, thickness = 1.dp)
            OrangeButton(
                modifier = Modifier.fillMaxWidth()
                    .background(Gray200)
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                label = stringResource(R.string.review_submit),
                // コメント投稿者は空白以外の入力があるときだけ送信できる
                enabled = if (commodity is ReviewEditCommentData.Commentator) {
                    // Trimming chars up to ' ' strips leading and trailing spaces, newlines and
                    // other control chars. A comment of only spaces and newlines counts as empty,
                    // while ' a ' enables the button.
                    value.text.trim { it <= ' ' }.isNotEmpty()
                } else {
                    // Non-commentator data can be submitted with an empty comment.
                    true
                },
                onClick = onSubmit,
            )
        }
    }
}

/**
 * Holds the edited score and text, routes submit, back and app-bar navigation, and shows the cover
 * chosen by the view model state above the content.
 */
@Composable
fun ReviewEditV2Screen(
    viewModel: ReviewEditViewModel,
    mrecCreator: MrecCreator,
    data: ReviewEditCommentData,
    onTopAppBarBackPressed: () -> Unit,
    finish: (ReviewEditUpdatedData?) -> Unit,
) {
    // Falls back to currentState until the LiveData delivers, so the first composition already has
    // a state to draw.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    // Remembered per view model, so the same lambda instance is passed down across recompositions.
    val dispatch: (ReviewEditEvent) -> Unit = remember(viewModel) { { event -> viewModel.event(event) } }
    val effect = viewModel.observeEffects()

    // Keyed on Unit, so one collector starts when the screen enters composition and is cancelled
    // when it leaves. It keeps the dispatch and finish seen at that first composition.
    LaunchedEffect(Unit) {
        effect.collect(ActionCollector<CloseAction>(dispatch, finish))
    }

    val errorState = useErrorState(viewModel.errorHandler)
    // Only Commentator data has an existing comment to prefill. Other data starts with an empty
    // field.
    val initialComment =
        if (data is ReviewEditCommentData.Commentator) {
            data.comment
        } else {
            ""
        }

    // Keyed on data.score: a different incoming score discards the saved value and reseeds it from
    // data.
    val score = rememberSaveable(data.score) { scoreState(data) }
    // TextFieldValue.Saver keeps both text and selection. Keying on initialComment means a
    // different starting comment replaces the user's edits.
    val value = rememberSaveable(initialComment, stateSaver = TextFieldValue.Saver) { createTextFieldState(initialComment) }

    // Always enabled, so every system back press reaches onBackPressed, which decides whether to
    // submit, finish or do nothing.
    BackHandler(enabled = true) {
        onBackPressed(state, data, dispatch, finish, score, value)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            CodeTopAppBar(
                title = stringResource(R.string.review_edit_title),
                elevation = TopAppBarElevation,
                onNavigationClick = {
                    if (data is ReviewEditCommentData.Beginner) {
                        // Beginner data submits on app-bar navigation, matching what system back
                        // does for it.
                        dispatch(ReviewEditEvent.OnSubmit(score = readScore(score), comment = readFieldValue(value).text, previous = data))
                    } else {
                        // Other data leaves through the caller's callback rather than through
                        // finish(null).
                        onTopAppBarBackPressed()
                    }
                }
            )
        }
    ) { padding ->
        ReviewEditContent(
            modifier = Modifier.padding(padding),
            state = state,
            mrecCreator = mrecCreator,
            commodity = data,
            score = readScore(score),
            value = readFieldValue(value),
            onValueChange = { writeFieldValue(value, it) },
            onScoreChange = { writeScore(score, it) },
            onSubmit = {
                dispatch(ReviewEditEvent.OnSubmit(score = readScore(score), comment = readFieldValue(value).text, previous = data))
            },
        )
    }
    // Both ways of closing the API error dialog end the screen with null, meaning no updated data.
    ApiErrorOnDialog(
        errorState,
        viewModel.errorHandler,
        onDismiss = { onFinishNull(finish) },
        onConfirm = { onCancelNull(finish) },
    )
    // At most one cover is drawn, and it sits above the Scaffold because it is emitted after it.
    // Cover values not listed draw nothing.
    when (val cover = state.cover) {
        ReviewEditState.CoverState.Progress -> {
            // With empty text, the progress screen shows no message.
            CodeProgressScreen(text = "")
        }

        ReviewEditState.CoverState.NetworkErrorDialog -> {
            // Dismiss and confirm both dispatch OnDialogDismiss through the helpers above.
            CodeMessageDialog(
                onDismissRequest = { onErrorAction(dispatch) },
                title = R.string.review_edit_dialog_title,
                message = R.string.review_edit_dialog_message,
                onConfirm = { onErrorRetry(dispatch) },
            )
        }

        is ReviewEditState.CoverState.CodeCoinPopup -> {
            // When the popup animation ends, the cover's score and comment are sent as
            // OnCodeCoinGetAnimationEnd. The state passed is the one whose cover matched this
            // branch, which keeps the cast in onValidationError valid.
            CoinPopup(
                cover.popupState,
                onEnd = {
                    onValidationError(dispatch, state)
                }
            )
        }

        else -> { /* nop */ }
    }
}

// カバー表示中でなければ、初回投稿者は送信し、それ以外は画面を閉じる
fun onBackPressed(
    state: ReviewEditState,
    data: ReviewEditCommentData,
    onEvent: (ReviewEditEvent) -> Unit,
    finish: (ReviewEditUpdatedData?) -> Unit,
    score: MutableIntState,
    value: MutableState<TextFieldValue>
) {
    // While the coin popup or progress cover is shown, the press is consumed with no effect,
    // because the enabled BackHandler has already taken it.
    if (state.cover !is ReviewEditState.CoverState.CodeCoinPopup && state.cover !is ReviewEditState.CoverState.Progress) {
        if (data is ReviewEditCommentData.Beginner) {
            // Reads the state holders at press time, so the submitted score and text are the
            // latest edits.
            onEvent(ReviewEditEvent.OnSubmit(score = getScoreValue(score), comment = getFieldValue(value).text, previous = data))
        } else {
            finish(null)
        }
    }
}

/**
 * Ends the screen without updated data. It is used for the API error dialog's dismiss.
 */
fun onFinishNull(finish: (ReviewEditUpdatedData?) -> Unit) {
    finish(null)
}

/**
 * Gives the same result as onFinishNull. It is used for the API error dialog's confirm.
 */
fun onCancelNull(finish: (ReviewEditUpdatedData?) -> Unit) {
    finish(null)
}
