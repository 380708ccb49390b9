/*
 * Draws the category settings screen from an MVI view model. The public entry point observes
 * state, turns every user gesture into a CategorySettingAction sent through event, and routes
 * one-shot effects to the editing callback. State flows down into CategorySettingContent, which
 * picks the top bar by reorder mode, draws a lazy list whose rows depend on each ListItem subtype,
 * and overlays a progress screen or dialog chosen by state.cover. Reorder mode changes the top bar
 * actions, turns on dragging in the list, disables the add row and changes what a back press does.
 */
package app.categorysetting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.categorysetting.viewmodel.BaseMviViewModel
import app.categorysetting.viewmodel.CategoryEffect
import app.categorysetting.viewmodel.CategorySettingAction
import app.categorysetting.viewmodel.CategorySettingState
import app.categorysetting.viewmodel.ListItem
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.ui.compose.CodeEndListItem
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import app.ui.compose.showDialogWithStrings
import app.ui.compose.showResourceDialog
import app.ui.compose.showResourceTextDialog
import app.viewmodel.error.useErrorState
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import jp.cyrinix.code.R
import jp.cyrinix.code.model.lazylist.CodePagingState

@Composable
public fun CategorySettingScreen(
  viewModel: BaseMviViewModel,
  callCategoryEdit: (Long?) -> Unit,
  onTopAppBarBackPress: () -> Unit,
  finish: () -> Unit,
) {
  // Until the LiveData emits, state falls back to viewModel.currentState, so the first frame
  // always has a value. The sendEvent reference is remembered per view model, so the lambdas below
  // keep the same identity across recompositions.
  val (state, effects, event) =
      StateBundle(
          viewModel.state.observeAsState(viewModel.currentState).value,
          viewModel.effects,
          remember(viewModel) { viewModel::sendEvent },
      )
  // Keyed on Unit, this runs once when the screen enters composition. OnCreateAction and
  // LoadAction are sent before collect, because collect suspends for as long as the effect stream
  // stays open, and calls placed after it would not run while collecting.
  LaunchedEffect(Unit) {
    event(CategorySettingAction.OnCreateAction)
    event(CategorySettingAction.LoadAction)
    // CallCategoryEdit is the only effect handled. Its customCategoryId may be null and is passed
    // to callCategoryEdit unchanged.
    effects.collect { effect ->
      when (effect) {
        is CategoryEffect.CallCategoryEdit -> callCategoryEdit(effect.customCategoryId)
      }
    }
  }

  // ShowApiErrorDialog below reads this error state, which is tied to the same navigator.
  val apiErrorState = useErrorState(viewModel.navigator)

  // The handler is always enabled, so the system back press never skips handleBackPress. A back
  // press that handleBackPress ignores is still consumed.
  BackHandler(enabled = true) { handleBackPress(state, event, finish) }

  // The callbacks are positional and must follow CategorySettingContent's parameter order, or taps
  // would send the wrong actions. The submit lambda sends state.reorderingItems from the state of
  // this composition.
  CategorySettingContent(
      state,
      onTopAppBarBackPress,
      { event(CategorySettingAction.OnReorderModeButtonClickAction) },
      { event(CategorySettingAction.LoadAction) },
      { event(CategorySettingAction.OnSubmitClickAction(state.reorderingItems)) },
      { event(CategorySettingAction.OnAddCategoryClickAction) },
      { event(CategorySettingAction.OnCategoryItemClickAction(it)) },
      { from, to -> event(CategorySettingAction.OnCategoryReorderAction(from, to)) },
      { event(CategorySettingAction.OnArrowBackAtReorderModeClickAction) },
      { event(CategorySettingAction.OnDialogDismissAction) })

  // Both dismissing and confirming the API error dialog close the screen through finish.
  ShowApiErrorDialog(apiErrorState, viewModel.navigator, onDismissRequest = finish, errorDialogDismissAction = finish)
}

/**
 * With NoCover in reorder mode, back sends OnSwipeAtReorderModeAction. With NoCover outside
 * reorder mode, it calls onBack. While any other cover is shown (loading or a dialog), the press
 * does nothing.
 */
private fun handleBackPress(
  state: CategorySettingState,
  onItemSelected: (CategorySettingAction) -> Unit,
  onBack: () -> Unit,
) {
  when (state.cover) {
    CategorySettingState.CategoryCover.NoCover ->
        if (state.isReorderMode) {
          onItemSelected(CategorySettingAction.OnSwipeAtReorderModeAction)
        } else {
          onBack()
        }
    else -> return
  }
}

@Composable
private fun CategorySettingContent(
    state: CategorySettingState,
    onTopAppBarBackPress: () -> Unit,
    onReorderModeButtonClick: () -> Unit,
    onRetry: () -> Unit,
    onSubmit: () -> Unit,
    onAddCategoryClick: () -> Unit,
    onCategoryItemClick: (Long) -> Unit,
    onCategoryReorder: (from: Int, to: Int) -> Unit,
    onArrowBackAtReorderMode: () -> Unit,
    onDialogDismiss: () -> Unit,
) {
  Scaffold(
      topBar = {
        if (state.isReorderMode) {
          // In reorder mode, the navigation icon sends the arrow-back action instead of leaving
          // the screen. The done text calls onSubmit, which sends OnSubmitClickAction with the
          // current reorderingItems.
          CodeTopAppBar(
              showNavigationIcon = true,
              title = stringResource(R.string.category_setting_title),
              onNavigationClick = onArrowBackAtReorderMode,
              actions = {
                // 完了ボタン
                Text(
                    text = stringResource(id = R.string.done),
                    modifier =
                        Modifier.wrapContentSize()
                            .padding(8.dp)
                            .clickable { onSubmit() },
                    color = ColorTokens.orange,
                    fontSize = 16.sp)
              },
          )
        } else {
          // Outside reorder mode, the navigation icon leaves through onTopAppBarBackPress. The
          // reorder button's enabled flag and its color both come from canEnterReorderMode, so the
          // button looks disabled exactly when taps are ignored.
          CodeTopAppBar(
              showNavigationIcon = true,
              title = stringResource(R.string.category_setting_title),
              onNavigationClick = onTopAppBarBackPress,
              actions = {
                // 並び順編集ボタン
                Text(
                    text = stringResource(R.string.reorder_mode),
                    modifier =
                        Modifier.wrapContentSize()
                            .padding(8.dp)
                            .clickable(enabled = state.canEnterReorderMode()) {
                              onReorderModeButtonClick()
                            },
                    color =
                        if (state.canEnterReorderMode()) {
                          ColorTokens.orange
                        } else {
                          ColorTokens.gray400
                        },
                    fontSize = 16.sp,
                )
              })
        }
      },
  ) { innerPadding ->
    val reorderableState =
        rememberReorderableLazyListState(onMove = { from, to ->
          // リスト並び替え時の処理
          onCategoryReorder(from.index, to.index)
        })
    // The reorderable modifier is applied only in reorder mode, so drags do nothing otherwise.
    // listState always comes from reorderableState, so the scroll position is kept when the mode
    // switches. The from and to indices given to onCategoryReorder are positions in displayItems,
    // which include the spacer, add row and subtitle rows.
    LazyColumn(
        modifier =
            Modifier.padding(innerPadding).fillMaxSize().let {
              if (state.isReorderMode) {
                it.reorderable(reorderableState)
              } else {
                it
              }
            },
        state = reorderableState.listState,
    ) {
      // LazyColumn needs each item.key to be unique within displayItems, because duplicate keys
      // throw. Using className as contentType lets rows of the same subtype reuse each other's
      // composition.
      items(
          items = state.displayItems,
          key = { item -> item.key },
          contentType = { item -> item.className },
      ) { item ->
        when (item) {
          is ListItem.HeaderSpaceItem -> {
            // ヘッダと本文の空白
            val white = ColorTokens.gray100
            // The gray band separates the top bar from the list body.
            Spacer(
                Modifier.height(16.dp).fillMaxWidth().background(white),
            )
          }
          is ListItem.AddCategoryRowItem -> {
            // The row receives the reorder mode so it can disable its own click and restyle
            // itself.
            AddCategoryRow(
                state.isReorderMode,
                onAddCategoryClick,
            )
          }
          is ListItem.CategorySubTitleItem -> {
            // The subtitle sits on the same gray100 background as the header spacer.
            Text(
                text = stringResource(R.string.category_subtitle),
                modifier =
                    Modifier.fillMaxWidth()
                        .background(ColorTokens.gray100)
                        .padding(start = 16.dp, top = 5.dp, bottom = 6.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
          }
          is ListItem.ReorderCategoryListItem -> {
            // 並べ替え可能なカテゴリ
            ReorderableItem(
                reorderableState = reorderableState,
                key = item.key,
            ) { isDragging ->
              CategoryListItem(
                  iconUrl = item.iconUrl,
                  backgroundColor = item.iconColor,
                  title = item.name,
                  iconType = item.actionIconType,
                  textColor = item.textColor,
                  onClick = null,
                  state = reorderableState,
              )
            }
          }
          is ListItem.FixedCategoryListItem -> {
            // 固定位置のカテゴリ
            CategoryListItem(
                iconUrl = item.iconUrl,
                backgroundColor = item.iconColor,
                title = item.name,
                iconType = item.actionIconType,
                textColor = item.textColor,
                onClick =
                    if (item.isCustomCategory) {
                      // Only custom categories are clickable. The lambda is remembered per
                      // callback and item, so it stays the same object until either one changes.
                      remember(onCategoryItemClick, item) { { onCategoryItemClick(item.itemId) } }
                    } else {
                      // Fixed categories that are not custom get no click handler.
                      null
                    },
                state = reorderableState,
            )
          }
          is ListItem.ListProgressItem -> {
            // The footer rows reflect the paging state at the end of the list.
            CodeEndListItem(CodePagingState.PROGRESS)
          }
          is ListItem.ListNetworkErrorItem -> {
            // Only the network error row offers a retry, which resends LoadAction through onRetry.
            CodeEndListItem(
                CodePagingState.NETWORK_ERROR,
                onClick = onRetry,
            )
          }
          is ListItem.ListOtherErrorItem -> {
            // The other-error footer has no click handler, so it gives no retry from the list.
            CodeEndListItem(CodePagingState.OTHER_ERROR)
          }
        }
      }
    }
  }

  // 画面に重ねて表示する読み込み中表示・ダイアログ
  when (state.cover) {
    is CategorySettingState.CategoryCover.NoCover -> {}
    is CategorySettingState.CategoryCover.Loading -> {
      // The progress screen is drawn over the list. While it shows, handleBackPress ignores back
      // presses.
      CodeProgressScreen()
    }
    is CategorySettingState.CategoryCover.NetworkError -> {
      // Dismissing and confirming both send OnDialogDismissAction.
      showResourceTextDialog(
          onDialogDismiss,
          R.string.network_error_title,
          R.string.network_error_message,
          onConfirmButtonClick = onDialogDismiss,
      )
    }
    is CategorySettingState.CategoryCover.OtherError -> {
      // Like the other single-button dialogs, any way of closing it sends OnDialogDismissAction.
      showDialogWithStrings(
          onDialogDismiss,
          text = R.string.other_error_message,
          onConfirmButtonClick = onDialogDismiss,
      )
    }
    is CategorySettingState.CategoryCover.SubmitConfirm -> {
      // The positive button calls onSubmit, the same path as the done text, so it sends
      // OnSubmitClickAction with the current reorderingItems. The negative button and an outside
      // dismiss both send OnDialogDismissAction.
      showResourceDialog(
          onDialogDismiss,
          R.string.category_save_confirm_title,
          R.string.category_save_confirm_message,
          R.string.category_save_confirm_positive,
          onSubmit,
          R.string.category_save_confirm_negative,
          onDialogDismiss,
      )
    }
    is CategorySettingState.CategoryCover.CategoryExceedDialog -> {
      // Shown when the view model sets the CategoryExceedDialog cover. Closing it only sends the
      // dismiss action.
      showDialogWithStrings(
          onDialogDismiss,
          text = R.string.category_exceed_message,
          onConfirmButtonClick = onDialogDismiss,
      )
    }
    is CategorySettingState.CategoryCover.ReorderModeDescriptionDialog -> {
      // Explains reorder mode. Closing it sends the same dismiss action as the other dialogs.
      showDialogWithStrings(
          onDialogDismiss,
          text = R.string.reorder_mode_description,
          onConfirmButtonClick = onDialogDismiss,
      )
    }
  }
}

/** カテゴリ追加 */
@Composable
private fun AddCategoryRow(isReorderMode: Boolean, onClick: () -> Unit) {
  // In reorder mode the label turns gray600 so the row looks disabled, matching its disabled
  // click.
  val textColor = if (isReorderMode) ColorTokens.gray600 else ColorTokens.ink
  // clickable comes before padding, so the touch area and ripple cover the whole padded row.
  Row(
      modifier = Modifier.fillMaxWidth().clickable(enabled = !isReorderMode, onClick = onClick).padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
  ) {
    Text(
        modifier = Modifier.weight(1f),
        text = stringResource(R.string.add_category),
        color = textColor,
    )
    // The add icon is hidden in reorder mode, leaving only the grayed label.
    if (!isReorderMode) {
      Image(
          modifier = Modifier.padding(start = 16.dp).wrapContentWidth().height(16.dp),
          painter = painterResource(R.drawable.ic_add),
          contentDescription = null,
      )
    }
  }
}
