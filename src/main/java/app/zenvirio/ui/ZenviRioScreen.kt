/*
 * Renders the bottle reward screen from a MovementBottleViewModel and sends every user action,
 * lifecycle change and ad callback back to it as an AdEvent. On first composition it sends a
 * permission and Bluetooth snapshot and a load request, then sets up the rewarded and interstitial
 * controllers with listeners that turn ad callbacks into events. It then collects the view model's
 * MovementCommand flow to open settings, run the tutorial, start location monitoring or launch the
 * result activity. After that, state drives everything: status picks the progress screen or
 * dialog, and each ad state starts a load, a show or a load-timeout watch. The interstitialDone
 * flag is shared by the result launcher, the command collector and the section item.
 */
package app.zenvirio.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import ads.events.AdEvent
import ads.events.MovementCommand
import ads.events.MovementBottleState
import ads.events.MovementBottleState.AdState
import ads.events.MovementBottleState.Status
import ads.events.MovementBottleState.ErrorKind as FailureKind
import ads.events.MovementBottleState.Permission
import ads.events.MovementBottleViewModel
import app.android.hasLocationPermissions
import app.android.hasNotificationPermission
import app.android.isBluetoothAvailable
import app.android.isBluetoothEnabled
import app.ads2.AdContainer
import app.ads2.LoggingRewardedAdListener
import app.viewmodel.error.useErrorState
import app.ui.compose.ApiErrorOnDialog
import app.ui.compose.showResourceDialog
import app.ui.compose.CodeMessageDialog
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.movementbottleresult.zenviRioResultContract
import app.theme.compose.ColorTokens
import app.theme.SpacingTokens
import app.res3.DrawableIds
import app.res3.StringIds
import ad.reward.InterstitialAdController
import ad.reward.AdFeature as InterstitialAdPlacement
import ad.reward.RewardedAdController
import ad.reward.Feature as RewardedAdPlacement
import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultParam

@Composable
fun ZenviRioScreen(
    mrecCreator: AdContainer,
    viewModel: MovementBottleViewModel,
    maxRewardAdComposeHelper: RewardedAdController,
    maxInterstitialAdComposeHelper: InterstitialAdController,
    requestPermissionTextType: PointExchangeRow,
    callTutorial: () -> Unit,
    openLocationSettings: () -> Unit,
    openNotificationSettings: () -> Unit,
    openBluetoothSettings: () -> Unit,
    onTopAppBarBackPressed: () -> Unit,
    startLocationMonitoring: () -> Unit,
    finish: () -> Unit
) {
    // The view model's currentState is the initial value, so the first frame has a non-null state
    // before the LiveData emits; later emissions cause recomposition.
    val state = viewModel.state.observeAsState(viewModel.currentState).value
    val effect = viewModel.events
    // The method reference is remembered per view model instance, so lambdas built from dispatch
    // keep one identity across recompositions and only change if a different view model is passed.
    val dispatch: (AdEvent) -> Unit = remember(viewModel) { viewModel::onEvent }

    val errorState = useErrorState(viewModel.errorHandler)

    val context = LocalContext.current

    // The MutableState object is kept, not only the delegated var, because ResultEventCollector
    // receives the object itself and sets it outside composition; both the delegate and the
    // collector read and write this same state.
    val interstitialDoneState = remember { mutableStateOf(false) }
    var interstitialDone by interstitialDoneState

    val contract = zenviRioResultContract()

    // Results that are not AdResultComplete are ignored; a completed result is either reported
    // back for an interstitial or sets the local flag for a rewarded shard.
    val launcher = rememberLauncherForActivityResult(contract) { result ->
        if (result is ZenviRioResultParam.AdResultComplete) {
            // 結果が AdResultComplete の場合の処理
            if (result.isInterstitialAd) {
                // An interstitial result goes to the view model as an event instead of changing
                // local state.
                dispatch(AdEvent.OnInterstitialAdResultComplete)
            } else if (result.isRewardShard) {
                // Set only for a successful rewarded result; the flag is cleared through the
                // onDismiss lambda passed to ZenviRioContent.
                interstitialDone = true
            }
        }
    }

    // 初回のみ実行される
    LaunchedEffect(Unit) {
        // Permission and Bluetooth values are read once here; bluetoothSupported is sent only in
        // this event and in the Bluetooth settings click, not on resume.
        val onCreate = AdEvent.OnCreate(
            locationPermissionGranted = context.hasLocationPermissions(),
            notificationPermissionGranted = context.hasNotificationPermission(),
            bluetoothEnabled = context.isBluetoothEnabled(),
            bluetoothSupported = context.isBluetoothAvailable()
        )
        // OnCreate is dispatched before Load, so the permission snapshot reaches the view model
        // before the load request.
        dispatch(onCreate)

        dispatch(AdEvent.Load)

        // Both controllers are set up before effect.collect, because collect suspends this
        // coroutine until the flow ends; code placed after it would not run while the screen is
        // shown. The trailing lambda also reports OnAdLoaded for this ad type.
        maxRewardAdComposeHelper.initialize(
            context,
            RewardedAdPlacement.BOTTLE,
            createAdListener(AdType.REWARDED, dispatch)
        ) { dispatch(AdEvent.OnAdLoaded(AdType.REWARDED)) }

        // Same setup as the rewarded controller, with the interstitial placement and a listener
        // tagged INTERSTITIAL.
        maxInterstitialAdComposeHelper.initialize(
            context,
            InterstitialAdPlacement.BOTTLE,
            createAdListener(AdType.INTERSTITIAL, dispatch)
        ) { dispatch(AdEvent.OnAdLoaded(AdType.INTERSTITIAL)) }

        // Effect の collect を開始
        effect.collect(
            ResultEventCollector<MovementCommand>(
                callTutorial,
                openLocationSettings,
                openNotificationSettings,
                openBluetoothSettings,
                launcher,
                startLocationMonitoring,
                // AnimateNorroVikGauge raises the same flag as a successful rewarded result, so
                // both paths show the same section state.
                interstitialDoneState,
            )
        )
    }

    // lifecycle の Listener を定義する
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if it changes, onDispose removes the observer from the old
    // lifecycle before a new one is added.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only ON_RESUME is handled, so coming back from a settings screen opened through
                // the command collector refreshes the three permission and Bluetooth values.
                Lifecycle.Event.ON_RESUME -> {
                    val onResume = AdEvent.OnActivityResume(
                        context.hasLocationPermissions(),
                        context.hasNotificationPermission(),
                        context.isBluetoothEnabled()
                    )
                    dispatch(onResume)
                }

                else -> {}
            }
        }

        // A lifecycle observer added while the owner is already resumed is brought up to the
        // current state, so ON_RESUME is delivered right away and OnActivityResume follows the
        // first composition as well.
        owner.lifecycle.addObserver(observer)

        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }

    // UI
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = stringResource(StringIds.zenviRioTitle),
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lambdas are rebuilt on each recomposition, so the reward click reads nextAdType
            // from the state of the latest composition.
            ZenviRioContent(
                mrecCreator,
                state,
                requestPermissionTextType,
                interstitialDone,
                { dispatch(AdEvent.OnClickAdRewardButton(state.nextAdType)) },
                { dispatch(AdEvent.OnClickPurchaseRewardButton) },
                { holePermission ->
                    when (holePermission) {
                        // Each missing permission row maps to its own settings-click event.
                        Permission.LOCATION -> {
                            dispatch(AdEvent.OnLocationSettingsClick)
                        }

                        Permission.NOTIFICATION -> {
                            dispatch(AdEvent.OnNotificationSettingsClick)
                        }

                        Permission.BLUETOOTH -> {
                            // Bluetooth availability is checked at click time and sent with the
                            // event.
                            dispatch(AdEvent.OnBluetoothSettingsClick(context.isBluetoothAvailable()))
                        }
                    }
                },
                { interstitialDone = false }
            )
        }
    }

    // Both ways of closing the API error dialog go back through the top bar back handler.
    ApiErrorOnDialog(
        errorState,
        viewModel.errorHandler,
        { onTopAppBarBackPressed() },
        { onTopAppBarBackPressed() }
    )

    // The status overlay is composed after the Scaffold, so dialogs and the progress screen draw
    // above the content; Idle draws nothing.
    when (val exchangeStatus = state.status) {
        is Status.Idle -> Unit
        is Status.Loading -> {
            CodeProgressScreen("")
        }

        is Status.Error -> {
            // The when is used as a value over the error kinds, so a new kind will not compile
            // until it has a message string here.
            val message = when (exchangeStatus.kind) {
                FailureKind.FAILED_TO_LOAD -> StringIds.failedToLoad
                FailureKind.FAILED_TO_DISPLAY -> StringIds.failedToDisplay
                FailureKind.FAILED_TO_EXCHANGE -> StringIds.failedToExchange
            }

            // Confirm and outside dismissal both send OnCloseErrorDialog, so the view model
            // decides what status follows.
            CodeMessageDialog(
                onDismissRequest = { dispatch(AdEvent.OnCloseErrorDialog) },
                title = StringIds.dialogTitle,
                message = message,
                onConfirm = { dispatch(AdEvent.OnCloseErrorDialog) }
            )
        }

        is Status.Retrying -> {
            // The primary button retries; the secondary button or dismissing the dialog finishes
            // the screen.
            showResourceDialog(
                onDismissRequest = { finish() },
                title = StringIds.dialogTitle,
                text = StringIds.emptyDialogMessage,
                confirmButton = StringIds.emptyDialogPrimaryButton,
                onConfirmButtonClick = { dispatch(AdEvent.OnRetryClick) },
                dismissButton = StringIds.emptyDialogSecondaryButton,
                onDismissButtonClick = { finish() }
            )
        }

        is Status.Unavailable -> {
            // The unavailable status offers no retry: confirm and dismissal both finish the
            // screen.
            CodeMessageDialog(
                onDismissRequest = { finish() },
                title = StringIds.finishedDialogTitle,
                message = StringIds.finishedDialogMessage,
                onConfirm = { finish() }
            )
        }
    }

    // RewardedAd
    LaunchedEffect(state.rewardedAdState) {
        // The effect restarts only when rewardedAdState changes, so each state triggers its load
        // or show once; Idle and Ready take no action. For example, Requested starts loadAd, and
        // the view model's later move to Shown calls show.
        when (state.rewardedAdState) {
            AdState.Idle,
            AdState.Ready -> Unit

            AdState.Requested -> maxRewardAdComposeHelper.loadAd(context)
            AdState.Shown -> maxRewardAdComposeHelper.show(context)
            // While loading, the view model is asked to watch the rewarded load with the 15_000L
            // limit.
            AdState.Loading -> dispatch(
                AdEvent.MonitorAdLoadState(
                    AdType.REWARDED,
                    15_000L
                )
            )
        }
    }

    // InterstitialAd
    LaunchedEffect(state.interstitialAdState) {
        when (state.interstitialAdState) {
            AdState.Idle,
            AdState.Ready -> Unit

            AdState.Requested -> maxInterstitialAdComposeHelper.loadAd(context)
            // Unlike the rewarded show, the interstitial show gets a callback that sends
            // OnRetryClick.
            AdState.Shown -> maxInterstitialAdComposeHelper.show(context) { dispatch(AdEvent.OnRetryClick) }
            AdState.Loading -> dispatch(
                AdEvent.MonitorAdLoadState(
                    AdType.INTERSTITIAL,
                    15_000L
                )
            )
        }
    }
}

/**
 * Builds the scrolling list in a fixed order: the bottle section only when isSectionVisible, the
 * bottle button, the reward buttons, the missing-permission pager only when permissions are
 * missing, a fixed item, and the ad container last. The overflow flag is remembered here, outside
 * the lazy items, so it survives when the reward buttons item scrolls out of composition and is
 * composed again.
 */
@Composable
private fun ZenviRioContent(
    mrecCreator: AdContainer,
    state: MovementBottleState,
    permissionType: PointExchangeRow,
    interstitialDone: Boolean,
    onRewardClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    goToSettings: (Permission) -> Unit,
    onDismiss: () -> Unit
) {
    val listState = rememberLazyListState()
    // ボタンの文言が1行に収まらなかったかどうか
    val isTextOverflowed = remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState
    ) {
        // The section item receives the interstitial flag and onDismiss, which clears it.
        if (state.isSectionVisible) {
            item {
                BottleSectionItem(
                    state,
                    interstitialDone,
                    onDismiss
                ).content(this)
            }
        }

        item {
            BottleButtonItem(state).content(this)
        }

        item {
            RewardButtonsItem(
                state,
                onRewardClick,
                onSecondaryClick,
                isTextOverflowed
            ).content(this)
        }

        // Passing the item's content lambda directly makes the item the same as calling item { }
        // with that body.
        if (state.missingPermissions.isNotEmpty()) {
            item(content = ResultListItem(state, permissionType, goToSettings).content)
        }

        item(content = ComposableLambdas.itemContent)

        item(content = ZenviRioHeaderItem(mrecCreator).content)
    }
}

/**
 * Shows a card with one pager page per missing permission, each page linking to its settings
 * action. All pages share one minimum text width that grows to the widest measured text, so the
 * pages line up. A page counter appears below the pager unless there is exactly one page.
 */
@Composable
internal fun showMissingPermissionsInfo(
    missingPermissions: List<Permission>,
    pointExchangeRow: PointExchangeRow,
    onRowClick: (Permission) -> Unit,
) {
    val permissionType = pointExchangeRow
    val goToSettings = onRowClick
    // The page count is a lambda read by the pager, so a change in the list size updates the page
    // count without a new pager state.
    val pagerState = rememberPagerState(pageCount = { missingPermissions.size })
    // The shared width starts at 0.dp and only grows, through onWidthChanged from whichever page
    // measures wider.
    var fixedWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(ColorTokens.redLight, RoundedCornerShape(16.dp))
            .border(2.dp, ColorTokens.ink5, RoundedCornerShape(16.dp))
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringIds.missingPermissionsTitle),
            color = ColorTokens.red,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 4.dp)
        )

        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 6.dp
        ) { page ->
            val permission = missingPermissions[page]

            MissingPermissionsPageItem(
                permission = permission,
                permissionType = permissionType,
                density = density,
                fixedWidth = fixedWidth,
                onWidthChanged = { fixedWidth = it },
                onClick = { goToSettings(permission) }
            )
        }

        // 権限項目が1つの場合にはページ番号は表示しない
        if (pagerState.pageCount != 1) {
            // Pages are counted from zero, so the second of three pages shows "2/3".
            Text(
                text = "${pagerState.currentPage + 1}/${pagerState.pageCount}",
                color = ColorTokens.red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Draws one pager page: an icon and message for the permission, and a settings button that calls
 * onClick. The location message depends on permissionType, and the text box reports its width so
 * the caller can keep every page as wide as the widest one.
 */
@Composable
private fun MissingPermissionsPageItem(
    permission: Permission,
    permissionType: PointExchangeRow,
    density: Density,
    fixedWidth: Dp,
    onWidthChanged: (Dp) -> Unit,
    onClick: () -> Unit
) {
    // Only location has several messages, one for each PointExchangeRow value; notification and
    // Bluetooth have a single message each.
    val text = when (permission) {
        Permission.LOCATION -> when (permissionType) {
            PointExchangeRow.JUST_ALLOW -> StringIds.locationPermissionJustAllow
            PointExchangeRow.ALWAYS_ALLOW -> StringIds.locationPermissionAlwaysAllow
            PointExchangeRow.ALWAYS_ALLOW_FINE -> StringIds.locationPermissionAlwaysAllowFine
        }

        Permission.NOTIFICATION -> StringIds.notificationPermission
        Permission.BLUETOOTH -> StringIds.bluetoothPermission
    }

    // The 2.dp padding after the 2.dp border insets the white background by the border width, so
    // the fill does not paint over the border.
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .border(2.dp, ColorTokens.ink5, RoundedCornerShape(16.dp))
            .padding(2.dp)
            .background(ColorTokens.white, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Location and notification use Material outlined vectors; Bluetooth uses a drawable
            // resource; all are 32.dp and tinted red.
            when (permission) {
                Permission.LOCATION -> {
                    Icon(
                        imageVector = Icons.Outlined.LocationOn,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorTokens.red
                    )
                }

                Permission.NOTIFICATION -> {
                    Icon(
                        imageVector = Icons.Outlined.Notifications,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorTokens.red
                    )
                }

                Permission.BLUETOOTH -> {
                    Icon(
                        painter = painterResource(DrawableIds.bluetooth),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorTokens.red
                    )
                }
            }

            // ページ間で文言の幅を揃えるため、最大の幅を記録する
            Box(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .widthIn(min = fixedWidth)
                    .onSizeChanged { size ->
                        val newWidth = with(density) { size.width.toDp() }
                        // Widths are only reported when larger, so the shared value never shrinks.
                        // For example, if one page measures 120.dp and another 150.dp, the shared
                        // width becomes 150.dp and widthIn raises the first page's box to 150.dp.
                        if (newWidth > fixedWidth) {
                            onWidthChanged(newWidth)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(text),
                    color = ColorTokens.ink,
                    fontSize = 14.sp
                )
            }
        }
        Spacer(Modifier.size(12.dp))
        Button(
            onClick = { onClick() },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorTokens.red
            )
        ) {
            Text(
                text = stringResource(StringIds.permissionSettingsButton),
                color = ColorTokens.white
            )
        }
    }
}

/**
 * Draws a fixed information card with two rows, each an image beside a bold title and a
 * description; it takes no parameters and holds no state.
 */
@Composable
internal fun showNorroVikAndCodeCoinInfo() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(ColorTokens.gray100, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Image(
                        painter = painterResource(DrawableIds.norroVik),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
                Column {
                    Text(
                        text = stringResource(StringIds.norroVikTitle),
                        color = ColorTokens.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    Text(
                        text = stringResource(StringIds.norroVikDescription),
                        color = ColorTokens.ink,
                        fontSize = 14.sp
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Image(
                        painter = painterResource(DrawableIds.codeCoin),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
                Column {
                    Text(
                        text = stringResource(StringIds.codeCoinTitle),
                        color = ColorTokens.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    Text(
                        text = stringResource(StringIds.codeCoinDescription),
                        color = ColorTokens.ink,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * 押せない（無効状態の）ボタン
 */
@Composable
internal fun showUndefinedButton(
    modifier: Modifier,
    isDisplayed: Boolean
) {
    val isShown = isDisplayed
    // The button is always disabled, so its empty onClick never runs and disabledBackgroundColor
    // sets its look.
    Button(
        onClick = {},
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = ColorTokens.gray100
        ),
        shape = RoundedCornerShape(48.dp),
        modifier = modifier
            .fillMaxWidth(),
        enabled = false
    ) {
        // isShown chooses between a centred text and a padded single-line text.
        if (isShown) {
            Text(
                text = "",
                color = ColorTokens.white,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            Text(
                text = "",
                color = ColorTokens.white,
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 30.dp),
                maxLines = 1,
            )
        }
    }
}

/**
 * Button created for limit reached.
 * When the single-line text overflows, [onTextOverflow] is called.
 */
@Composable
internal fun showLimitReachedButton(
    isDisplayed: Boolean,
    modifier: Modifier,
    onShowDialog: () -> Unit
) {
    // onShowDialog is held under the name onTextOverflow, the name used in the KDoc above.
    val isShown = isDisplayed
    val onTextOverflow = onShowDialog
    // Always disabled like the undefined button, but with a darker gray background.
    Button(
        onClick = {},
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = ColorTokens.gray400,
        ),
        shape = RoundedCornerShape(48.dp),
        modifier = modifier
            .fillMaxWidth(),
        enabled = false,
    ) {
        // The centred branch does not report overflow; only the padded single-line branch does.
        if (isShown) {
            Text(
                text = stringResource(StringIds.limitReached),
                color = ColorTokens.white,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            Text(
                text = stringResource(StringIds.limitReached),
                color = ColorTokens.white,
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 30.dp),
                maxLines = 1,
                onTextLayout = {
                    if (it.didOverflowHeight) {
                        // With maxLines = 1, text that needs a second line exceeds the line limit
                        // and didOverflowHeight becomes true. The callback runs on each layout
                        // pass where that holds, so it can be called more than once.
                        onTextOverflow()
                    }
                }
            )
        }
    }
}

// 広告のコールバックを AdEvent に変換して通知するリスナーを生成する
private fun createAdListener(
    type: AdType,
    dispatch: (AdEvent) -> Unit
): LoggingRewardedAdListener {
    // Each override calls the base listener first and then dispatches an event tagged with the
    // given type, so one factory serves both the rewarded and the interstitial controller.
    return object : LoggingRewardedAdListener() {
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            super.onAdDisplayFailed(ad, error)
            // Only the error code and the ad type reach the view model; the MaxAd and the rest of
            // the MaxError stay here.
            dispatch(AdEvent.OnAdDisplayFailed(error.code, type))
        }

        override fun onAdHidden(ad: MaxAd) {
            super.onAdHidden(ad)
            // Hidden means the ad was closed; the view model gets only the ad type.
            dispatch(AdEvent.OnAdHidden(type))
        }

        override fun onAdLoadFailed(
            adUnitId: String,
            error: MaxError
        ) {
            super.onAdLoadFailed(adUnitId, error)
            // Load failures carry the error code as well, but arrive as a separate event type from
            // display failures.
            dispatch(AdEvent.OnAdLoadFailed(error.code, type))
        }

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            // This is the same event the initialize callbacks send after setup.
            dispatch(AdEvent.OnAdLoaded(type))
        }

        override fun onUserRewarded(
            ad: MaxAd,
            reward: MaxReward
        ) {
            super.onUserRewarded(ad, reward)
            // The reward amount and label are not forwarded; the event carries only the ad type.
            dispatch(AdEvent.OnUserRewarded(type))
        }
    }
}
