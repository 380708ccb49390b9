/*
 * Shows the detail of one loaded point log entry together with the list of codes attached to it,
 * and wires that view to a view model. IxvoTraScreen takes state, an effects flow and a send
 * function from the view model, sends OnCreate once, and passes the state and callbacks to the
 * stateless IxvoTraContent. IxvoTraScreen also shows an API error dialog next to the content.
 * IxvoTraContent picks the list items from the paging state: a loading footer, the full detail
 * sections, a retry footer, or nothing. Retry is the only action handled here, by sending
 * OnReLoad; navigation and terms taps go straight to the caller's callbacks.
 */
package app.giftcard.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mvi.use
import app.resourceids.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.PointLogItem
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.YmdLabel
import app.viewmodel.error.useErrorState
import ixvotra.BaseViewModel
import ixvotra.DetailEvent
import ixvotra.IxvoTraState as DetailState
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType

/**
 * Holds no state of its own: everything shown comes from state and every user action is forwarded
 * through a callback. The Scaffold's innerPadding is applied to the list so its first item starts
 * below the top bar.
 */
@Composable
internal fun IxvoTraContent(
    state: DetailState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    onTerms1: () -> Unit,
    onTerms2: () -> Unit,
    onTerms3: () -> Unit
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringIds.ixvoTraTitle),
                onNavigationClick = onBack
            )
        },
        content = { innerPadding ->
            LazyColumn(modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()) {
                // Each paging state adds a different set of lazy items. While state.pagingState
                // stays the same, the list keeps the same shape.
                when (state.pagingState) {
                    // Loading shows a single footer item in progress mode and no detail content.
                    CodePagingState.PROGRESS -> {
                        item {
                            CodeEndListItem(state = CodePagingState.PROGRESS)
                        }
                    }
                    CodePagingState.SUCCESS -> {
                        // apply runs only when pointLog is non-null, so SUCCESS with a null log
                        // leaves the list empty. Inside the block, date, iconUrl, mainText and the
                        // other bare names are members of the log.
                        state.pointLog?.apply {
                            item {
                                YmdLabel(
                                    modifier = Modifier.padding(16.dp),
                                    ymd = date,
                                    fontSize = 16.sp
                                )
                            }
                            // Fills the row from the log's own fields and passes the whole log to
                            // from() to derive the supplement type. The badge, value type, start
                            // padding and null click handler are fixed here and not read from the
                            // log.
                            item {
                                PointLogItem(
                                    iconUrl = iconUrl,
                                    mainText = mainText,
                                    subText = subText,
                                    supplementContentType = PointLogSupplementContentType.from(
                                        this@apply
                                    ),
                                    badgeType = PointLogBadgeType.NONE,
                                    valueType = PointLogValueType.TAMARU_POINT,
                                    point = value,
                                    startPadding = 0.dp,
                                    onClick = null
                                )
                            }
                            // A 4dp gray band separates the header entry from the code list
                            // section.
                            item {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(4.dp)
                                        .background(ColorTokens.gray100)
                                )
                                // The title has weight 1f with fill, so it takes all width left
                                // after the button. The button wraps its label and sits at the end
                                // of the row. The title's padding is start 16, top 20, end 0 and
                                // bottom 12 dp.
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = stringResource(StringIds.giftCodeListTitle),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .weight(1f, true)
                                            .padding(16.dp, 20.dp, 0.dp, 12.dp),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Button(
                                        onClick = onAction,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight()
                                    ) {
                                        Text(text = stringResource(StringIds.actionButtonLabel))
                                    }
                                }
                            }
                            // Requires the loaded log to be a PointLog.PointExchangeAmazon,
                            // because `as` throws for any other type. Rows are numbered from one:
                            // for three details, index 0, 1 and 2 are shown as 1, 2 and 3. An
                            // empty details list adds no rows.
                            itemsIndexed(
                                (state.pointLog as PointLog.PointExchangeAmazon).details
                            ) { index, amazon ->
                                IxvoTraItem(
                                    number = index + 1,
                                    giftCode = amazon.code,
                                    amount = amazon.amount,
                                    expirationDate = amazon.expirationDate
                                )
                            }
                            // Closing section: a divider, another 4dp gray band, the terms
                            // heading, and a paragraph with three tappable links. The paragraph's
                            // 80dp bottom padding keeps space below the last line.
                            item {
                                Divider(color = ColorTokens.divider)
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(4.dp)
                                        .background(ColorTokens.gray100)
                                )
                                Text(
                                    text = stringResource(StringIds.termsSectionTitle),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(16.dp, 20.dp, 0.dp, 28.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // The link strings are read once. They serve as the visible link
                                // text, the annotation tag and the annotation value, and the click
                                // handler compares against them again.
                                val link1 = stringResource(StringIds.termsLink1)
                                val link2 = stringResource(StringIds.termsLink2)
                                val link3 = stringResource(StringIds.termsLink3)
                                // Builds termsText1, link1, termsText2, link2, termsText3, link3
                                // and termsText4 in that order. Each link is blue and wrapped in a
                                // string annotation that covers exactly the link's characters.
                                val text = buildAnnotatedString {
                                    append(stringResource(StringIds.termsText1))
                                    pushStringAnnotation(
                                        tag = link1,
                                        annotation = link1
                                    )
                                    withStyle(
                                        style = SpanStyle(
                                            color = ColorTokens.blue
                                        )
                                    ) {
                                        append(link1)
                                    }
                                    // withStyle closes only the style span, and this pop() closes
                                    // the string annotation. Without it the annotation would stay
                                    // open and also cover the plain text that follows.
                                    pop()
                                    append(stringResource(StringIds.termsText2))
                                    pushStringAnnotation(
                                        tag = link2,
                                        annotation = link2
                                    )
                                    withStyle(
                                        style = SpanStyle(
                                            color = ColorTokens.blue
                                        )
                                    ) {
                                        append(link2)
                                    }
                                    pop()
                                    append(stringResource(StringIds.termsText3))
                                    pushStringAnnotation(
                                        tag = link3,
                                        annotation = link3
                                    )
                                    withStyle(
                                        style = SpanStyle(
                                            color = ColorTokens.blue
                                        )
                                    ) {
                                        append(link3)
                                    }
                                    pop()
                                    append(stringResource(StringIds.termsText4))
                                }
                                // On a tap, getStringAnnotations(offset, offset) returns the
                                // annotations whose range contains the tapped character. A tap on
                                // plain text gets an empty list, so firstOrNull() yields null and
                                // nothing runs.
                                ClickableText(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(16.dp, 0.dp, 16.dp, 80.dp),
                                    style = TextStyle(
                                        color = ColorTokens.ink,
                                        fontSize = 14.sp
                                    ),
                                    text = text,
                                    onClick = { offset ->
                                        text.getStringAnnotations(
                                            offset,
                                            offset
                                        ).firstOrNull()?.apply {
                                            // Matches on the annotation's value, which is the link
                                            // text itself. For example, a tap inside link2's
                                            // characters gives item == link2 and calls onTerms2.
                                            // If two link strings were identical, the earlier
                                            // branch would always win.
                                            when (item) {
                                                link1 -> onTerms1()
                                                link2 -> onTerms2()
                                                link3 -> onTerms3()
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                    // These states add no items, so the list stays empty.
                    CodePagingState.START,
                    CodePagingState.OTHER_ERROR -> {
                        /** 何もしない **/
                    }
                    // A network error shows only the footer in error mode. Its click runs onRetry,
                    // which IxvoTraScreen turns into a reload event.
                    CodePagingState.NETWORK_ERROR -> {
                        item {
                            CodeEndListItem(
                                state = CodePagingState.NETWORK_ERROR,
                                onClick = onRetry
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Every callback defaults to a no-op, so a caller can leave out any action it does not handle.
 * pointLogId is used both for the first load and for each retry.
 */
@Composable
fun IxvoTraScreen(
    viewModel: BaseViewModel,
    pointLogId: Long,
    onAction: () -> Unit = {},
    onTerms1: () -> Unit = {},
    onTerms2: () -> Unit = {},
    onTerms3: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Destructures what use() returns. state drives the content, effects is collected below, and
    // send dispatches DetailEvent values.
    val (state, effects, send) = viewModel.use()
    // apiErrorState is passed to the dialog as its nullable error and drives what the dialog
    // shows.
    val apiErrorState = useErrorState(viewModel.createUseCases())
    // Keyed on Unit, so the block runs once while the screen stays in composition. OnCreate
    // therefore carries the pointLogId of that first composition. The event is sent before collect
    // is called, because collect suspends for the rest of the effect's lifetime.
    LaunchedEffect(Unit) {
        send(DetailEvent.OnCreate(pointLogId = pointLogId))
        effects.collect {
            when (it) {
                else -> { /** 何もしない **/ }
            }
        }
    }
    // Retry sends OnReLoad with the same pointLogId used by OnCreate. All other callbacks pass
    // through unchanged.
    IxvoTraContent(
        state = state,
        onRetry = {
            send(DetailEvent.OnReLoad(pointLogId = pointLogId))
        },
        onAction = onAction,
        onTerms1 = onTerms1,
        onTerms2 = onTerms2,
        onTerms3 = onTerms3,
        onBack = onBack
    )
    // Both the dismiss action and the dismiss request call onBack, so closing the error dialog
    // also leaves this screen.
    ShowApiErrorDialog(
        nullableCodeError = apiErrorState,
        errorHandler = viewModel.createUseCases(),
        errorDialogDismissAction = onBack,
        onDismissRequest = onBack
    )
}
