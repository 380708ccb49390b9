/*
 * Builds a Compose screen for exchanging points, driven by a ListViewModel whose LiveData state is
 * observed and whose actions arrive as ViewEvent messages. PointExchangeTeldeDorContent is
 * stateless: it renders state.items in a LazyColumn by mapping each ListItem subtype to a section
 * or history row, and reports taps and paging needs through callbacks. PointExchangeTeldeDorScreen
 * wires those callbacks to send and carries out ViewEffect side effects through lambdas supplied
 * by the host. Over the list it layers an in-app web view for state.webPage, a progress cover, a
 * dialog and an API error dialog. Start-up work runs in one LaunchedEffect: OnCreate, then any
 * deep link event, then effect collection.
 */
package pointexchange4

import android.content.Intent
import android.webkit.WebResourceRequest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.error.useErrorState
import app.ui.compose.AnimatedVisibilitySlideVertically
import app.ui.compose.ApiErrorOnDialog
import app.ui.compose.BoxAsDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CodeWebView
import app.ui.compose.CurrentPointItem
import app.ui.compose.OrangeButton
import app.ui.compose.PointLogItem
import app.ui.compose.YmdLabel
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import jp.cyrinix.code.model.webview.WebViewCallData
import jp.cyrinix.code.model.webview.WebViewClientPageFinished
import app.movement.StateBundle
import res.DrawableIds
import res.StringIds
import app.pointexchange2.ExchangeRateSection
import app.pointexchange2.NoDataItem
import app.pointexchange2.SubTitleItem
import theme.Gray100
import theme.Ink
import theme.Ink10
import theme.InkSub
import theme.topAppBarTitleStyle
import app.list.ListItem
import app.list.ListViewModel
import app.list.PointExchangeTeldeDorState
import app.list.PointExchangeTeldeDorState.PointExchangeCover
import app.list.ViewEffect
import app.list.ViewEvent

/**
 * Fills ExchangeRateSection with string resources and puts one sentence with two tappable links in
 * its trailing slot. Taps are routed by the "HELP" and "FLOW" string annotations that cover the
 * tapped character.
 */
@Composable
private fun TeldeDorExchangeRateSection(onHelpClick: () -> Unit, onFlowClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        ExchangeRateSection(
            tamaru = stringResource(StringIds.exchangeRateTitle),
            destination = stringResource(StringIds.exchangeRateDescription),
            fee = stringResource(StringIds.exchangeRateFee),
            depositFeeSummary = null,
            minimumAmount = stringResource(StringIds.exchangeRateMinimum),
            maximumWaitingTime = stringResource(StringIds.exchangeRateFootnote)
        ) {
            // The sentence is assembled as prefix, link, middle, link, suffix. Each
            // pushStringAnnotation/pop pair limits a tag to its own link text. Without the pop,
            // the tag would also cover the text that follows, and taps there would count as link
            // taps.
            val annotatedText = buildAnnotatedString {
                append(stringResource(StringIds.exchangeRateLinkPrefix))
                pushStringAnnotation(tag = "HELP", annotation = "help")
                appendLinkText(stringResource(StringIds.exchangeRateHelpLink))
                pop()
                append(stringResource(StringIds.exchangeRateLinkMiddle))
                pushStringAnnotation(tag = "FLOW", annotation = "flow")
                appendLinkText(stringResource(StringIds.exchangeRateFlowLink))
                pop()
                append(stringResource(StringIds.exchangeRateLinkSuffix))
            }
            // ClickableText reports the character offset of a tap, and getStringAnnotations with
            // start equal to end returns the annotations covering that offset. For example, if the
            // prefix is 10 characters and the help link 4, offsets 10 to 13 match HELP, while
            // offset 9 matches neither tag and the tap does nothing.
            ClickableText(
                text = annotatedText,
                modifier = Modifier.padding(16.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp
                ),
                onClick = { offset ->
                    if (annotatedText.getStringAnnotations("HELP", offset, offset).firstOrNull() != null) {
                        // The two checks are independent, but the link ranges never overlap, so
                        // one tap triggers at most one callback.
                        onHelpClick()
                    }
                    if (annotatedText.getStringAnnotations("FLOW", offset, offset).firstOrNull() != null) {
                        onFlowClick()
                    }
                }
            )
        }
        // Every section closes with a divider and a SpaceItem band, which keeps the gap between
        // list items consistent.
        Divider(color = Ink10)
        SpaceItem()
    }
}

/**
 * Shows a subtitle, a centred description and an OrangeButton whose tap goes straight to
 * onExchangeClick.
 */
@Composable
private fun ExchangePointSection(onExchangeClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        SubTitleItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            subTitle = stringResource(StringIds.exchangePointTitle)
        )
        Text(
            text = stringResource(StringIds.exchangePointDescription),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth().wrapContentHeight(),
            color = InkSub,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        OrangeButton(
            Modifier.padding(horizontal = 48.dp, vertical = 16.dp),
            stringResource(StringIds.exchangePointButton),
            true,
            onExchangeClick
        )
        Divider(color = Ink10)
        SpaceItem()
    }
}

/**
 * Fades content in and out. During the exit fade the content stays composed, so it remains drawn
 * until the fade finishes even though visible is already false.
 */
@Composable
fun FadeAnimationContent(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) { content() }
}

/**
 * Holds no view model and no business state. Everything the user does leaves through the
 * callbacks, and history pages are requested from two triggers: the first load and scrolling close
 * to the end of the list.
 */
@Composable
fun PointExchangeTeldeDorContent(
    state: PointExchangeTeldeDorState,
    onBackClick: () -> Unit,
    onLoadHistory: () -> Unit,
    onCurrentPointHelpClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onMoveToPageClick: () -> Unit,
    onHelpClick: () -> Unit,
    onExchangeFlowClick: () -> Unit,
    onHistoryItemClick: () -> Unit
) {
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = stringResource(StringIds.screenTitle),
                titleColor = topAppBarTitleStyle.color,
                onNavigationClick = onBackClick
            )
        }
    ) { paddingValues ->
        if (state.isInitialLoad) {
            // This effect is composed only while isInitialLoad is true, so it runs once for that
            // period. When the flag turns false the effect leaves composition, and if the flag
            // later turns true again a fresh load is launched.
            LaunchedEffect(state.isInitialLoad) { onLoadHistory() }
        }
        val lazyListState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the index of the last visible item
        // changes, not on every scroll frame. An empty list yields 0.
        val lastVisibleIndex by remember {
            derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
        }
        // Load the next page once the threshold item has scrolled into view
        if (state.canLoadMore && state.lastItemIndex <= lastVisibleIndex) {
            // Keying on lastItemIndex fires one request per threshold value. For example, with
            // lastItemIndex 20 and item 22 visible, one load runs. If the next page moves the
            // threshold to 40, nothing more loads until item 40 is on screen. If the condition
            // drops out and returns with the same index, the effect re-enters and fires again.
            LaunchedEffect(state.lastItemIndex) { onLoadHistory() }
        }
        LazyColumn(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            state = lazyListState
        ) {
            // The ids must be unique across state.items, because LazyColumn rejects duplicate
            // keys. contentType limits composition reuse to items of the same class.
            items(
                items = state.items,
                key = { item -> item.id },
                contentType = { item -> item.className }
            ) { item ->
                when (item) {
                    is ListItem.AssetSectionItem -> AssetSection(
                        approvedTamaruPoint = item.approvedTamaruPoint,
                        onHelpClick = onCurrentPointHelpClick
                    )
                    is ListItem.TermsOfUseSectionItem -> TermsOfUseSection(onClick = onTermsOfUseClick)
                    is ListItem.ExchangeSectionItem -> ExchangePointSection(onExchangeClick = onMoveToPageClick)
                    is ListItem.RateSectionItem -> TeldeDorExchangeRateSection(
                        onHelpClick = onHelpClick,
                        onFlowClick = onExchangeFlowClick
                    )
                    is ListItem.HistorySubtitleItem -> SubTitleItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        subTitle = stringResource(StringIds.historyTitle)
                    )
                    is ListItem.HistoryEmptyItem -> NoDataItem()
                    is ListItem.HistoryProgressItem -> CodeEndListItem(
                        state = CodePagingState.PROGRESS
                    )
                    is ListItem.HistoryNetworkErrorItem -> CodeEndListItem(
                        state = CodePagingState.NETWORK_ERROR,
                        onClick = onLoadHistory
                    )
                    is ListItem.HistoryOtherErrorItem -> CodeEndListItem(
                        state = CodePagingState.OTHER_ERROR
                    )
                    is ListItem.YmdItem -> YmdLabel(
                        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 12.dp),
                        ymd = item.ymd,
                        fontSize = 16.sp
                    )
                    is ListItem.HistoryItem -> {
                        // supplementContentType and badgeType are both derived from the same
                        // pointLog. The value is always shown as TAMARU_POINT. Every row calls
                        // onHistoryItemClick without item data.
                        val itemData = item.pointLog
                        PointLogItem(
                            iconUrl = itemData.iconUrl,
                            mainText = itemData.mainText,
                            subText = itemData.subText,
                            supplementContentType = PointLogSupplementContentType.from(itemData),
                            badgeType = PointLogBadgeType.from(item.pointLog),
                            valueType = PointLogValueType.TAMARU_POINT,
                            point = itemData.value,
                            startPadding = 0.dp,
                            onClick = onHistoryItemClick
                        )
                    }
                    is ListItem.HistoryBottomSpaceItem -> Spacer(modifier = Modifier.fillMaxWidth().height(34.dp))
                }
            }
        }
    }
}

/**
 * Connects the view model to the content. State flows down, user actions go back up as ViewEvent,
 * and ViewEffect values are turned into calls on the host-supplied lambdas.
 */
@Composable
fun PointExchangeTeldeDorScreen(
    viewModel: ListViewModel,
    deepLink: DeepLink?,
    onTopAppBarBackPressed: () -> Unit,
    openUrlByInternalBrowser: (String) -> Unit,
    launchAppOrOpenPlayStore: (Intent) -> Unit,
    finish: () -> Unit
) {
    // Uses viewModel.currentState as the initial value, so the first composition has a state
    // before the LiveData emits.
    val state by viewModel.state.observeAsState(viewModel.currentState)

    // Destructured into the current state, the effect stream and the event sender used throughout
    // the rest of this function.
    val (currentState, effectFlow, send) = StateBundle(
        state = state,
        events = viewModel.effects,
        sendEvent = { event: ViewEvent -> viewModel.sendEvent(event) }
    )

    // Keyed on Unit, so this runs once per entry into composition, and a deepLink passed in later
    // is not re-read. OnCreate goes first so the view model is set up before any deep link event.
    // collect suspends for as long as this composition lives, so every send that must happen at
    // start has to come before it.
    LaunchedEffect(Unit) {
        send(ViewEvent.OnCreate)
        // Only Login and WebViewClose deep links are acted on, each forwarding its url. Any other
        // value, including null, is ignored.
        when (deepLink) {
            is DeepLink.TeldeDor.Login -> send(ViewEvent.OnLoginRequested(deepLink.url))
            is DeepLink.TeldeDor.WebViewClose -> send(ViewEvent.OnRedirectRequest(deepLink.url))
            else -> Unit
        }
        effectFlow.collect { effect ->
            when (effect) {
                is ViewEffect.OpenUrlByInternalBrowser -> openUrlByInternalBrowser(effect.url)
                is ViewEffect.LaunchAppOrOpenPlayStore -> launchAppOrOpenPlayStore(effect.intent)
            }
        }
    }

    // While the cover is a CoverMarker, system back dismisses that cover instead of leaving the
    // screen. At other times back is left to the default handling.
    BackHandler(enabled = currentState.cover is PointExchangeTeldeDorState.CoverMarker) {
        send(ViewEvent.OnDialogDismiss)
    }

    val errorState = useErrorState(viewModel.createUseCases())

    // Box children are drawn in order, so the web view, the progress cover and the dialog each sit
    // on top of the list.
    Box(Modifier.fillMaxSize()) {
        // The onLoadHistory lambda is recreated on every recomposition and reads nextCursor when
        // it is called, so it uses the cursor of the latest composed state. The network-error row
        // reuses this same lambda for retry.
        PointExchangeTeldeDorContent(
            state = currentState,
            onBackClick = onTopAppBarBackPressed,
            onLoadHistory = {
                val cursor = currentState.nextCursor
                send(ViewEvent.OnLoadHistory(cursor))
            },
            onCurrentPointHelpClick = { send(ViewEvent.OnCurrentPointHelpIconClick) },
            onTermsOfUseClick = { send(ViewEvent.OnTermsOfUseClick) },
            onMoveToPageClick = { send(ViewEvent.OnMoveToPageClick) },
            onHelpClick = { send(ViewEvent.OnHelpClick) },
            onExchangeFlowClick = { send(ViewEvent.OnExchangeFlowClick) },
            onHistoryItemClick = { send(ViewEvent.OnHistoryItemClick) }
        )

        // The overlay is shown according to currentState.webPage.items, and OnWebPageAnimationEnd
        // is sent from the first lambda.
        AnimatedVisibilitySlideVertically(
            currentState.webPage.items,
            { send(ViewEvent.OnWebPageAnimationEnd) },
            {}
        ) {
            // The URL handler decides what happens to navigations inside the page. The
            // page-finished handler converts each load outcome into a login result event.
            CodeWebView(
                Modifier.fillMaxSize(),
                currentState.webPage.canLoadMore,
                WebViewCallData.WithHeaders(
                    url = currentState.webPage.url,
                    headers = currentState.webPage.headers
                ),
                null,
                { defaultResult: Boolean, request: WebResourceRequest? ->
                    // Intent URLs are handed to the host; the app's own scheme may close the page
                    when (request?.url?.scheme) {
                        "intent" -> {
                            // parseUri with URI_INTENT_SCHEME turns an intent: URL into an Intent.
                            // A malformed URI makes it throw, and nothing here catches that. The
                            // !! cannot fail, because the scheme was just read from a non-null
                            // url.
                            val intent = Intent.parseUri(request!!.url.toString(), Intent.URI_INTENT_SCHEME)
                            // The close request is sent before OnLaunchApp, so the page is asked
                            // to close ahead of the app launch. The handler then returns
                            // defaultResult, leaving the web view's own decision unchanged.
                            send(ViewEvent.OnWebPageCloseRequest)
                            send(ViewEvent.OnLaunchApp(intent))
                            defaultResult
                        }
                        "code-dot-money" -> {
                            // Only the webview_close host closes the page and returns true. Any
                            // other host of this scheme returns false.
                            if (request!!.url?.host == "webview_close") {
                                send(ViewEvent.OnWebPageCloseRequest)
                                true
                            } else {
                                false
                            }
                        }
                        else -> defaultResult
                    }
                },
                { result ->
                    val loginResult = when (result) {
                        is WebViewClientPageFinished.Succeed -> ViewEvent.LoginResult.Succeed
                        is WebViewClientPageFinished.Failed -> ViewEvent.LoginResult.Failed(result.code, result.description)
                        is WebViewClientPageFinished.HttpFailed -> ViewEvent.LoginResult.HttpFailed(result.statusCode)
                        is WebViewClientPageFinished.SslFailed -> ViewEvent.LoginResult.SslFailed(result.primaryErrorCode)
                    }
                    // Because the when is used as an expression, it must cover every
                    // WebViewClientPageFinished subtype. A new subtype will not compile until it
                    // is mapped here.
                    send(loginResult)
                },
                true,
                true,
                {
                    // A close request is sent only when webPage.cover is set. Otherwise this
                    // callback does nothing.
                    if (currentState.webPage.cover) {
                        send(ViewEvent.OnWebPageCloseRequest)
                    }
                }
            )
        }

        // Only Progress draws something here: a full-screen progress with empty text.
        // AboutPointDialog is drawn below so that it can fade in and out.
        when (currentState.cover) {
            is PointExchangeCover.Progress -> CodeProgressScreen("")
            is PointExchangeCover.Nothing, is PointExchangeCover.AboutPointDialog -> Unit
        }

        // Both tapping the background and tapping the positive button send the same dismiss event.
        FadeAnimationContent(visible = currentState.cover == PointExchangeCover.AboutPointDialog) {
            BoxAsDialog(
                StringIds.dialogTitle,
                StringIds.dialogMessage,
                onClickBackground = { send(ViewEvent.OnDialogDismiss) },
                onClickPositiveButton = { send(ViewEvent.OnDialogDismiss) }
            )
        }
    }

    // Sits outside the Box, so it draws above everything else. Both callbacks finish the host only
    // when the error is not recoverable; for a recoverable error they do nothing here.
    ApiErrorOnDialog(
        errorState,
        viewModel.createUseCases(),
        {
            if (!errorState.isRecoverable) {
                finish()
            }
        },
        {
            if (!errorState.isRecoverable) {
                finish()
            }
        }
    )
}

/**
 * A 4dp full-width Gray100 band placed after each section's divider.
 */
@Composable
fun SpaceItem() {
    Spacer(
        modifier = Modifier.height(4.dp).fillMaxWidth().background(Gray100)
    )
}

/**
 * The whole row is one tap target at least 64dp tall. The label's weight of 1 takes the remaining
 * width, which pushes the image and the arrow to the right edge.
 */
@Composable
private fun TermsOfUseSection(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubTitleItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            subTitle = stringResource(StringIds.termsOfUseTitle)
        )
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp)
                .heightIn(min = 64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(StringIds.termsOfUseLabel),
                modifier = Modifier.wrapContentHeight().weight(1.0f),
                color = Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
            Image(
                painter = painterResource(DrawableIds.termsOfUseImage),
                contentDescription = null,
                modifier = Modifier.width(64.dp).height(48.dp)
            )
            Spacer(modifier = Modifier.wrapContentHeight().width(16.dp))
            Image(
                painter = painterResource(DrawableIds.arrowRight),
                contentDescription = null,
                modifier = Modifier.width(6.dp).height(12.dp)
            )
        }
        Divider(color = Ink10)
        SpaceItem()
    }
}

@Composable
private fun AssetSection(approvedTamaruPoint: Int, onHelpClick: () -> Unit) {
    // Becomes true on the first tap of the point and nothing here resets it. Because it is a plain
    // remember inside a lazy item, scrolling the item out of the list disposes it, and the flag
    // starts false again.
    var tooltipEnabled by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp, 24.dp, 16.dp, 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CurrentPointItem(
            modifier = Modifier.padding(top = 8.dp),
            point = approvedTamaruPoint,
            wrapText = tooltipEnabled,
            onPointClick = { tooltipEnabled = true },
            onHelpIconClick = onHelpClick
        )
    }
    // The divider and band sit outside the Column, so the Column's 16dp and 24dp padding does not
    // apply to them.
    Divider(color = Ink10)
    SpaceItem()
}


/**
 * Underlines the appended text and colours it with linkTextColor. withStyle removes the style
 * after the block, so text appended afterwards is unstyled.
 */
private fun AnnotatedString.Builder.appendLinkText(text: String) {
    withStyle(
        SpanStyle(
            color = linkTextColor,
            textDecoration = TextDecoration.Underline
        )
    ) {
        append(text)
    }
}
