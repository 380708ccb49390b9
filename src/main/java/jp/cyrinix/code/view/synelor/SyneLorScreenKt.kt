/*
 * Shows a view model's point history as a dated list, with a header showing the current point
 * total. The view model's state LiveData is observed, and each user action is sent back to it as a
 * PointLogEvent through dispatch. On first composition the screen sends OnCreate, then collects
 * effects and turns CallRejected into a call of launchDetail with the activity result launcher. A
 * non-null result from that launcher goes back as OnElraTorDetailClosed. The detail state drives a
 * loading overlay, a fading notice dialog while Closed and a confirmation dialog while Open.
 */
package jp.cyrinix.code.view.synelor

import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.error.useErrorState
import app.ui.compose.BoxAsDialog
import app.ui.compose.showResourceDialog
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.CurrentPointItem
import app.ui.compose.PointLogItem
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.YmdLabel
import compose.ElraTorDetailContracts.elraTorDetailContract
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType
import jp.cyrinix.code.model.pointlog.PointLogSupplementContentType
import jp.cyrinix.code.model.pointlog.PointLogValueType
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailCallParam
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailResultParam
import synelor.SyneLorComposables
import app.pointlog.store.BaseViewModel
import app.pointlog.store.PointDetailEffect
import app.pointlog.store.PointLogEvent
import app.pointlog.store.PointLogState as SyneLorState
import app.pointlog.store.PointDetail as DetailState
import app.pointlog.store.LoadStatus as LoadState
import app.resourceids.StringIds
import app.theme.compose.ColorTokens.gray100
import app.theme.compose.ColorTokens.gray200
import app.movement.StateBundle

@Composable
fun SyneLorScreen(viewModel: BaseViewModel, messageId: Long, launchDetail: (ManagedActivityResultLauncher<ElraTorDetailCallParam, ElraTorDetailResultParam?>, Long) -> Unit = ::ignoreLaunchResult, onBack: () -> Unit = ::noOp) {
  // The initial value comes from currentState(), so the first frame already has a state, and
  // reading .value recomposes the screen on each new emission.
  val state = viewModel.state.observeAsState(viewModel.currentState()).value
  val sendEvent: (PointLogEvent) -> Unit = { viewModel.handleEvent(it) }
  // StateBundle is destructured by position into the state, the effects stream and the dispatch
  // lambda that every callback below uses.
  val (screenState, screenEffects, dispatch) = StateBundle(state, viewModel.effects, sendEvent)
  // The launcher is remembered across recompositions, so the same instance is handed to
  // launchDetail each time an effect arrives.
  val detailLauncher = rememberLauncherForActivityResult(elraTorDetailContract()) { result ->
    if (result != null) {
      val pointLogId = result.pointLogId
      // Results are ignored while nothing has been loaded.
      if (screenState.status != LoadState.EMPTY) {
        dispatch(PointLogEvent.OnElraTorDetailClosed(pointLogId))
      }
    }
  }

  // Keyed on Unit, this runs once while the screen stays in composition. OnCreate is sent before
  // collection starts, and collection stays suspended until the composition leaves.
  LaunchedEffect(Unit) {
    dispatch(PointLogEvent.OnCreate(messageId))
    screenEffects.collect { effect ->
      when (effect) {
        is PointDetailEffect.CallRejected -> launchDetail(detailLauncher, effect.pointLogId)
      }
    }
  }

  val errorState = useErrorState(viewModel.error)
  // Back is intercepted only while detail is Closed or Open, and then sends OnDisappear; in every
  // other detail state the system's default back handling applies.
  BackHandler(enabled = screenState.detail is DetailState.Closed || screenState.detail is DetailState.Open) { emitNavigateBack(dispatch) }
  Box(modifier = Modifier.fillMaxSize()) {
    // The callbacks map to events as follows: onAssetClick sends OnAppear, onDismiss sends
    // OnDisappear, and onRetry sends OnReload with messageId. onBack is passed through unchanged.
    SyneLorContent(state = screenState, onBack = onBack, onPointLogSelected = { emitPointLogSelected(dispatch, it) }, onAssetClick = { emitBackPressed(dispatch) }, onDismiss = { emitReload(dispatch) }, onRetry = { emitDetailSelected(dispatch, messageId) })
    // The overlay is declared after the content in the same Box, so it is drawn on top of the
    // list.
    if (screenState.detail is DetailState.Loading) {
      CodeProgressScreen("")
    }
  }

  // Dismissing the error dialog by either path calls onBack.
  ShowApiErrorDialog(nullableCodeError = errorState, errorHandler = viewModel.error, onDismissRequest = { onBack() }, errorDialogDismissAction = { onBack() })
  if (screenState.detail is DetailState.Open) {
    showResourceDialog(
      onDismissRequest = { emitNavigateBack(dispatch) },
      title = StringIds.confirmDialogTitle,
      text = StringIds.confirmDialogMessage,
      confirmButton = StringIds.confirmDialogPositive,
      onConfirmButtonClick = { dispatch(PointLogEvent.OnRetryUpdate((screenState.detail as DetailState.Open).pointLogId)) },
      dismissButton = StringIds.confirmDialogNegative,
      onDismissButtonClick = { emitNavigateBack(dispatch) },
    )
  }
}

/**
 * This is the default for launchDetail, so without a caller-supplied function CallRejected effects
 * launch nothing.
 */
private fun ignoreLaunchResult(launcher: ManagedActivityResultLauncher<ElraTorDetailCallParam, ElraTorDetailResultParam?>, pointLogId: Long) = Unit

private fun emitPointLogSelected(dispatch: (PointLogEvent) -> Unit, pointLogId: Long) = dispatch(PointLogEvent.OnPointLogItemClick(pointLogId))

/**
 * This sends OnAppear.
 */
private fun emitBackPressed(dispatch: (PointLogEvent) -> Unit) = dispatch(PointLogEvent.OnAppear)

/**
 * This sends OnDisappear.
 */
private fun emitReload(dispatch: (PointLogEvent) -> Unit) = dispatch(PointLogEvent.OnDisappear)

/**
 * This sends OnReload for the given message id.
 */
private fun emitDetailSelected(dispatch: (PointLogEvent) -> Unit, messageId: Long) = dispatch(PointLogEvent.OnReload(messageId))

/**
 * This sends the same OnDisappear event as emitReload.
 */
private fun emitNavigateBack(dispatch: (PointLogEvent) -> Unit) = dispatch(PointLogEvent.OnDisappear)

private fun noOp() = Unit

@Composable
fun SyneLorContent(state: SyneLorState, onBack: () -> Unit, onPointLogSelected: (Long) -> Unit, onAssetClick: () -> Unit, onDismiss: () -> Unit, onRetry: () -> Unit) {
  Scaffold(
    topBar = {
      CodeTopAppBar(
        showNavigationIcon = true,
        title = stringResource(StringIds.syneLorTitle),
        onNavigationClick = onBack,
      )
    },
  ) { innerPadding ->
    LazyColumn(
      modifier = Modifier.padding(innerPadding).fillMaxSize(),
    ) {
      // Each load status adds different items, and EMPTY adds none, leaving an empty list under
      // the top bar.
      when (state.status) {
        LoadState.EMPTY -> Unit
        LoadState.PROGRESS -> item(content = SyneLorComposables.progressItemLambda)
        LoadState.ERROR -> item {
          // In the error state the only item is a network-error row whose click triggers onRetry.
          CodeEndListItem(
            state = CodePagingState.NETWORK_ERROR,
            onClick = { onRetry() },
          )
        }
        LoadState.LOADED -> {
          // The asset header comes first, then, for each date key in the map's iteration order, a
          // date label followed by that day's logs.
          item { AssetSection(state.approvedTamaruPoint, onAssetClick) }
          for (ymd in state.pointLogs.keys) {
            // LazyColumn requires every key to be unique across the whole list, so the same log id
            // under two dates, or a repeated date, is not allowed.
            item(key = SyneLorKey.Date(ymd), contentType = SyneLorContentType.Date) {
              YmdLabel(
                ymd = ymd,
                fontSize = 17.sp,
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp),
              )
            }
            // A date with no entry in the map still gets its label, followed by no rows.
            val logs = state.pointLogs[ymd] ?: emptyList()
            items(
              logs,
              key = { pointLog -> SyneLorKey.Value(pointLog.id) },
              contentType = { SyneLorContentType.Item },
            ) { log ->
              PointLogItem(
                iconUrl = log.iconUrl,
                mainText = log.mainText,
                subText = log.subText,
                supplementContentType = PointLogSupplementContentType.from(log),
                badgeType = PointLogBadgeType.from(log),
                valueType = PointLogValueType.TAMARU_POINT,
                point = log.value,
                onClick = if (log is PointLog.PurchaseItem && log.detail != null) {
                  { onPointLogSelected(log.id) }
                } else if (log is PointLog.QuestClear && log.details.isNotEmpty()) {
                  { onPointLogSelected(log.id) }
                } else {
                  // onClick is non-null only for a PurchaseItem with a non-null detail or a
                  // QuestClear with at least one detail. For example, a QuestClear with an empty
                  // details list gets null.
                  null
                },
              )
            }
          }
        }
      }
    }
  }

  // Placed after the Scaffold, the notice is drawn over the list while detail is Closed. A tap on
  // the background and the positive button both call onDismiss.
  FadeAnimationContent(visible = state.detail is DetailState.Closed) {
    BoxAsDialog(titleRes = StringIds.noticeDialogTitle, textRes = StringIds.noticeDialogMessage, onClickBackground = onDismiss, onClickPositiveButton = onDismiss)
  }
}

@Composable
private fun AssetSection(assetCount: Int, onClick: () -> Unit) {
  // This flag lives only in composition, so it can reset once the header item is disposed after
  // scrolling out of the list.
  var isAssetExpanded by remember { mutableStateOf(false) }
  Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp, vertical = 24.dp),
  ) {
    CurrentPointItem(
      modifier = Modifier.padding(top = 8.dp),
      point = assetCount,
      wrapText = isAssetExpanded,
      onPointClick = { isAssetExpanded = true },
      onHelpIconClick = onClick,
    )
  }
  Divider(color = gray200)
  Spacer(
    modifier = Modifier.fillMaxWidth().height(4.dp).background(gray100),
  )
}

@Composable
private fun FadeAnimationContent(visible: Boolean, content: @Composable () -> Unit) {
  // The content fades in and out, and is removed from composition once the exit fade ends.
  AnimatedVisibility(
    visible = visible,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    content()
  }
}

/**
 * These Int values are content types, so date labels and log rows are kept in separate reuse pools
 * by the lazy list.
 */
private object SyneLorContentType {
  const val Date: Int = 1
  const val Item: Int = 2
}
