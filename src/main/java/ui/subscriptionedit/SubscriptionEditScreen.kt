/*
 * Shows a form for registering or editing a recurring subscription (income or expense) and turns
 * every user edit into a SubscriptionEditAction for SubscriptionEditViewModel.
 * SubscriptionEditScreen observes the view model state, connects the calculator's events and an
 * activity-result launcher for expense categories, and shows a dialog for each stage.
 * SubscriptionEditScaffoldContent builds the rows of settings from that state. On submit it runs
 * state.validate, which leads either to a Register or Update through dispatchSubscriptionSave or
 * to a Reset. The row composables share SettingItem, SettingDropdownMenuItem and SettingDateItem,
 * keep only menu-open flags locally, and read every field value from state.
 */
package ui.subscriptionedit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ApiErrorOnScreen
import app.ui.compose.CodeProgressScreen
import app.ui.compose.ApiErrorOnDialog as ShowApiErrorDialog
import app.ui.compose.ToolbarBottomLine
import app.ui.compose.safeClickable
import app.ui.compose.showResourceTextDialog
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.useErrorState
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.nextMonthLT2
import jp.cyrinix.code.model.now
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditViewModel
import kotlin.math.sign
import app.movement.StateBundle
import jp.cyrinix.code.R.color as ColorIds
import jp.cyrinix.code.R.array as DayNames
import jp.cyrinix.code.R.string as StringIds

/**
 * Hosts the whole screen. id is sent with Load on first composition. back(true) is called only
 * when a REGISTERED or UPDATED dialog is dismissed or confirmed, and back(false) only when the
 * system back press finds the calculator hidden and status NOTHING.
 */
@Composable
fun SubscriptionEditScreen(
    viewModel: SubscriptionEditViewModel,
    calculatorViewModel: CalculatorViewModel,
    id: Long,
    isWideScreen: Boolean,
    goToFlipflop: (Int) -> Unit = {},
    goToTemplate: () -> Unit = {},
    back: (Boolean) -> Unit = {},
) {
    // Until the LiveData emits, observeAsState returns createInitialState(), so state always has a
    // value on the first frame. The bundle splits into the current state, the one-shot effect
    // stream and the dispatch function used by every callback below.
    val (state, event, dispatch) = StateBundle(
        viewModel.state.observeAsState(viewModel.createInitialState()).value,
        viewModel.effects,
        viewModel::event,
    )
    // The same error state feeds the body content and the error dialog at the end, so both reflect
    // one source, viewModel.error.
    val errorState = useErrorState(viewModel.error)

    // The launcher is handed to the body content. Its result goes through onCategoryResult, which
    // dispatches SetExpenseCategory only for RESULT_OK with a category extra.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCategoryResult(dispatch, result)
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the measured top bar size; the same state object goes to both the top bar content and
    // the body content.
    val top = remember { mutableStateOf(IntSize.Zero) }
    // LaunchedEffect(Unit) runs once each time the screen enters composition. The LiveData
    // observers are bound to lifecycleOwner, so they are removed when that owner is destroyed. The
    // enter and close buttons both map to Confirm, and each computed value becomes SetPrice.
    LaunchedEffect(Unit) {
        calculatorViewModel.enterClicked.observe(lifecycleOwner) { dispatch(SubscriptionEditAction.Confirm) }
        calculatorViewModel.calculatedValue.observe(lifecycleOwner) { value -> dispatch(SubscriptionEditAction.SetPrice(value)) }
        calculatorViewModel.closeClicked.observe(lifecycleOwner) { dispatch(SubscriptionEditAction.Confirm) }

        // Load is sent after the calculator observers are attached, so events from the calculator
        // that arrive during loading are not lost.
        dispatch(SubscriptionEditAction.Load(id))

        // collect suspends for as long as the effect lives, so it must stay last. Any line placed
        // after it would not run until the collection ended.
        event.collect(SubscriptionEditEventCollector(goToFlipflop, goToTemplate))
    }

    // Back is always intercepted, so the system never leaves the screen on its own.
    // navigateBackIfDone decides between closing the calculator, navigating back or ignoring the
    // press.
    BackHandler(enabled = true) { navigateBackIfDone(state, dispatch, back) }

    // The Box scope is passed into the body content, and the progress overlay below is drawn after
    // the Scaffold so that it stacks on top of it.
    BoxWithConstraints {
        Scaffold(
            topBar = { SubscriptionEditLabelContent(top, id, state, back).Content() },
            content = { contentPadding ->
                SubscriptionEditBodyContent(id, isWideScreen, state, errorState, dispatch, this@BoxWithConstraints, launcher, context, top)
                    .Content(contentPadding)
            }
        )
        // 実行中を示すダイアログ
        when (state.status) {
            // The overlay appears only while a save is running. LOADING is drawn inside the list
            // area instead, as a spinner.
            SubscriptionEditState.Status.REGISTERING -> CodeProgressScreen(stringResource(StringIds.registering))
            SubscriptionEditState.Status.UPDATING -> CodeProgressScreen(stringResource(StringIds.updating))
            else -> { /* no-op */ }
        }
    }

    // 状態に応じたダイアログ
    when (state.stage) {
        // A dialog stays on screen for as long as stage holds its value. Every branch therefore
        // dispatches Submit on both dismiss and confirm, because that is the only action sent to
        // move the stage on.
        SubscriptionEditState.Stage.TYPE_UNSELECTED ->
            showResourceTextDialog(
                { dispatch(SubscriptionEditAction.Submit) },
                StringIds.typeUnselectedDialogTitle,
                StringIds.typeUnselectedDialogMessage,
                onConfirmButtonClick = { dispatch(SubscriptionEditAction.Submit) }
            )
        SubscriptionEditState.Stage.NEGATIVE_PRICE ->
            showResourceTextDialog(
                { dispatch(SubscriptionEditAction.Submit) },
                StringIds.errorDialogTitle,
                StringIds.negativePriceDialogMessage,
                onConfirmButtonClick = { dispatch(SubscriptionEditAction.Submit) }
            )
        SubscriptionEditState.Stage.NOT_INPUT_ITEMS ->
            showResourceTextDialog(
                { dispatch(SubscriptionEditAction.Submit) },
                StringIds.errorDialogTitle,
                StringIds.notInputItemsDialogMessage,
                onConfirmButtonClick = { dispatch(SubscriptionEditAction.Submit) }
            )
        // Submit is sent before back(true), so the view model leaves the stage before the caller
        // navigates away. true tells the caller that a save succeeded.
        SubscriptionEditState.Stage.REGISTERED ->
            showResourceTextDialog(
                {
                    dispatch(SubscriptionEditAction.Submit)
                    back(true)
                },
                StringIds.registeredDialogTitle,
                StringIds.registeredDialogMessage,
                onConfirmButtonClick = {
                    dispatch(SubscriptionEditAction.Submit)
                    back(true)
                }
            )
        // Same order as REGISTERED: Submit first, then back(true).
        SubscriptionEditState.Stage.UPDATED ->
            showResourceTextDialog(
                {
                    dispatch(SubscriptionEditAction.Submit)
                    back(true)
                },
                StringIds.updatedDialogTitle,
                StringIds.updatedDialogMessage,
                onConfirmButtonClick = {
                    dispatch(SubscriptionEditAction.Submit)
                    back(true)
                }
            )
        SubscriptionEditState.Stage.TYPE_UNCHANGEABLE ->
            showResourceTextDialog(
                { dispatch(SubscriptionEditAction.Submit) },
                StringIds.typeUnchangeableDialogTitle,
                StringIds.typeUnchangeableDialogMessage,
                onConfirmButtonClick = { dispatch(SubscriptionEditAction.Submit) }
            )
        SubscriptionEditState.Stage.START_DATE_UNCHANGEABLE ->
            showResourceTextDialog(
                { dispatch(SubscriptionEditAction.Submit) },
                StringIds.startDateUnchangeableDialogTitle,
                StringIds.startDateUnchangeableDialogMessage,
                onConfirmButtonClick = { dispatch(SubscriptionEditAction.Submit) }
            )
        // No stage dialog is shown; the API error dialog below is still evaluated every time.
        SubscriptionEditState.Stage.NOTHING -> { /* no-op */ }
    }
    // エラー時のダイアログ
    ShowApiErrorDialog(errorState, viewModel.error)
}

/**
 * Builds the list and the submit bar. size is used as the subscription id, and 0 means a new
 * registration. editMode is used as isWideScreen and passed on as updateAll for Update.
 * onItemSelectAction is the reload callback of the full-screen error.
 * launchCategorySelectViewAction opens the expense category picker.
 */
@Composable
fun SubscriptionEditScaffoldContent(
    size: Long,
    editMode: Boolean,
    state: SubscriptionEditState,
    apiError: ApiErrorState,
    onAction: (SubscriptionEditAction) -> Unit,
    screenHeight: Dp,
    labelSize: IntSize,
    paddingValues: PaddingValues,
    onItemSelectAction: () -> Unit,
    launchCategorySelectViewAction: () -> Unit,
) {
    val id = size; val isWideScreen = editMode; val errorState = apiError; val dispatch = onAction
    val maxHeight = screenHeight; val topBarSize = labelSize; val padding = paddingValues
    val onReloadButtonClick = onItemSelectAction; val onExpenseCategoryClick = launchCategorySelectViewAction
    // The list state is kept here so that the calculator's auto-scroll effect measures and scrolls
    // the same list that is rendered below.
    val listState = rememberLazyListState()
    // Any non-zero id means edit mode. This chooses the button label, Update versus Register, and
    // is passed to every row.
    val isUpdate = id != 0L
    // The effect inside this branch launches each time the calculator becomes shown and is
    // cancelled when it hides. The focused row is therefore checked once per opening.
    if (state.isCalculatorShown) {
        val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }
        // Only a row that is currently visible can be measured. If the focused index is off
        // screen, nothing scrolls.
        LaunchedEffect(Unit) {
            // 項目の下端が画面の半分を超える場合、その分だけスクロールする
            val itemInfo = listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == state.focusedItemIndex }
            if (itemInfo != null) {
                // Pushes the focused row's bottom edge up to half the screen minus the top bar,
                // all in pixels. Example: screen 800, top bar 100, row offset 500 and size 100
                // gives 600 - (400 - 100) = 300, so the list scrolls by 300.
                val scrollAmount = itemInfo.offset + itemInfo.size - (maxHeightPx / 2 - topBarSize.height)
                // Only a positive amount scrolls. A row already above the target line (zero or
                // negative amount) stays put.
                if (scrollAmount.sign == 1f) {
                    listState.animateScrollBy(scrollAmount)
                }
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        ToolbarBottomLine()
        // A screen-level error replaces the whole form, including the submit button, and offers
        // reload through onReloadButtonClick.
        if (errorState.isScreen()) {
            ApiErrorOnScreen(errorState, Modifier.fillMaxHeight(), onReloadButtonClick)
        } else {
            // While LOADING, a spinner takes the remaining height through weight, so no rows or
            // submit button show.
            if (state.status == SubscriptionEditState.Status.LOADING) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            } else {
                Column(
                    modifier = Modifier.background(colorResource(ColorIds.listBackground))
                ) {
                    // weight(1f) lets the list take the leftover height so the SubmitButton below
                    // stays pinned at the bottom.
                    LazyColumn(modifier = Modifier.weight(1f), state = listState) {
                        item { Spacer(modifier = Modifier.height(16.dp)) }
                        item(content = TypeItem(state, isUpdate, dispatch).composable())
                        item(content = IntervalItem(isUpdate, state, dispatch).composable())
                        // Day rows depend on the interval: WEEKLY adds the day-of-week row,
                        // MONTHLY adds the day-of-month row, and DAILY or no interval adds
                        // neither.
                        when (state.input.interval) {
                            Subscription.Interval.WEEKLY ->
                                item(content = DayOfWeekItem(isUpdate, state, dispatch).composable())
                            Subscription.Interval.MONTHLY ->
                                item(content = DayOfMonthItem(isUpdate, state, dispatch).composable())
                            else -> {}
                        }
                        item(content = HolidayCopeItem(isUpdate, state, dispatch).composable())
                        item { with(PriceItemContent(isUpdate, state, dispatch)) { Content() } }
                        // The category rows depend on type. With no type, ActionItem is shown.
                        // EXPENSE shows the picker row, plus the detail row only when detail
                        // categories exist. INCOME shows a dropdown.
                        when (state.input.type) {
                            null -> item(content = ActionItem(dispatch).composable())
                            Subscription.Type.EXPENSE -> {
                                item { with(ExpenseCategoryItemContent(isUpdate, state, onExpenseCategoryClick)) { Content() } }
                                if (state.detailExpenseCategories.isNotEmpty())
                                    item { with(DetailCategoryItemContent(isUpdate, state, dispatch)) { Content() } }
                            }
                            Subscription.Type.INCOME ->
                                item { with(IncomeCategoryItemContent(isUpdate, state, dispatch)) { Content() } }
                        }
                        item(content = StartDateItem(state, isUpdate, dispatch).composable())
                        item(content = EndDateItem(isUpdate, state, dispatch).composable())
                        item(content = SpacerItem(state, maxHeight).composable())
                    }
                    // The button always calls validate, whatever canSubmit reports. The first
                    // callback receives the checked field values and dispatches Register or
                    // Update. The second dispatches Reset.
                    SubmitButton(isUpdate, state) {
                        state.validate(
                            { type, interval, dayOfWeek, dayOfMonth, holidayCope, price,
                              incomeCategory, expenseCategory, detailExpenseCategory, startDate, endDate ->
                                dispatchSubscriptionSave(
                                    isUpdate = isUpdate,
                                    dispatch = dispatch,
                                    id = id,
                                    updateAll = isWideScreen,
                                    type = type,
                                    interval = interval,
                                    dayOfWeek = dayOfWeek,
                                    dayOfMonth = dayOfMonth,
                                    holidayCope = holidayCope,
                                    price = price,
                                    incomeCategory = incomeCategory,
                                    expenseCategory = expenseCategory,
                                    detailExpenseCategory = detailExpenseCategory,
                                    startDate = startDate,
                                    endDate = endDate,
                                )
                            },
                            { dispatchCancel(dispatch) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * A settings row with the title on the left, content on the right and a divider under it. A null
 * onClick leaves the row inert. withoutIndication makes it clickable without a ripple. isLast
 * draws the divider full width, while other rows inset it by 24dp.
 */
@Composable
fun SettingItem(
    @StringRes title: Int,
    onClick: (() -> Unit)? = null,
    withoutIndication: Boolean = false,
    isLast: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the indication-free clickable keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .background(colorResource(ColorIds.white))
            .let { modifier ->
                if (onClick == null) {
                    modifier
                } else if (withoutIndication) {
                    modifier.clickable(interactionSource = interactionSource, indication = null) { onClick() }
                } else {
                    modifier.clickable { onClick() }
                }
            }
    ) {
        // SpaceBetween pushes the title and the content to opposite edges, and the 16dp spacer
        // keeps a minimum gap when the content is long.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 17.dp, end = 24.dp, bottom = 17.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(title),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            content()
        }
        // 下線
        Divider(
            modifier = (if (isLast) Modifier else Modifier.padding(start = 24.dp))
                .height(1.dp),
            color = colorResource(ColorIds.divider)
        )
    }
}

/**
 * A settings row that opens a dropdown. The click sets expanded to the result of isExpandable(),
 * so a gate returning false keeps the menu closed. The text color turns to the placeholder color
 * whenever selectedItem is null, whatever text says.
 */
@Composable
fun <T> SettingDropdownMenuItem(
    @StringRes title: Int,
    selectedItem: T?,
    text: String,
    isBold: Boolean,
    isExpandable: () -> Boolean = { true },
    dropdownMenuItems: List<T>,
    onDropdownMenuItemClick: (T) -> Unit,
    dropdownMenuText: @Composable (T) -> String,
) {
    // The open flag is local UI state and is not sent to the view model. It survives recomposition
    // but resets if the row leaves composition.
    var expanded by remember { mutableStateOf(false) }
    SettingItem(
        title = title,
        onClick = { expanded = isExpandable() },
    ) {
        Column {
            Text(
                text = text,
                color = colorResource(if (selectedItem == null) ColorIds.textPlaceholder else ColorIds.textPrimary),
                fontSize = 16.sp,
                fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
            )
            // The menu height is capped at 450dp so that long lists, such as the 31 days or
            // category lists, do not cover the screen.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.heightIn(max = 450.dp),
            ) {
                // Each entry first reports the chosen item and then closes the menu, so the
                // callback runs while the menu is still open.
                dropdownMenuItems.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onDropdownMenuItemClick(item)
                            expanded = false
                        }
                    ) {
                        Text(text = dropdownMenuText(item))
                    }
                }
            }
        }
    }
}

/**
 * A settings row that opens a DatePickerDialog. The picker uses 0-based months and YMD uses
 * 1-based months, so the initial month is passed as month - 1 and the chosen month m is stored as
 * m + 1. For example, YMD month 1 opens on picker index 0.
 */
@Composable
fun SettingDateItem(
    @StringRes title: Int,
    isLast: Boolean = false,
    date: YMD?,
    defaultDate: YMD,
    isBold: Boolean,
    canShowDialog: () -> Boolean = { true },
    onDateSet: (YMD) -> Unit,
) {
    // Captured during composition because the click lambda builds the dialog outside composition
    // and needs a Context.
    val context = LocalContext.current
    SettingItem(
        title = title,
        onClick = {
            if (canShowDialog()) {
                // A new dialog is built on every click that passes canShowDialog. With no date
                // set, it opens on defaultDate.
                DatePickerDialog(
                    context,
                    { _, year, month, dayOfMonth -> onDateSet(YMD(year, month + 1, dayOfMonth)) },
                    date?.year ?: defaultDate.year,
                    (date?.month ?: defaultDate.month) - 1,
                    date?.day ?: defaultDate.day,
                ).show()
            }
        },
        isLast = isLast,
    ) {
        // A set date is rendered through the dateFormat string with year, month and day in that
        // order. Null falls back to the dateUnselected text.
        val formatted = if (date == null) {
            null
        } else {
            stringResource(StringIds.dateFormat, date.year, date.month, date.day)
        }
        Text(
            text = formatted ?: stringResource(StringIds.dateUnselected),
            color = colorResource(if (date == null) ColorIds.textPlaceholder else ColorIds.textPrimary),
            fontSize = 16.sp,
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Type dropdown. The onDismiss lambda is used as the gate that decides whether the menu opens. The
 * text is never bold, and the menu lists every Subscription.Type value.
 */
@Composable
fun TypeMenu(
    type: Subscription.Type?,
    onDismiss: () -> Boolean,
    onTypeSelected: (Subscription.Type) -> Unit,
) {
    SettingDropdownMenuItem(
        title = StringIds.typeTitle,
        selectedItem = type,
        text = stringResource(
            when (type) {
                null -> StringIds.typeUnselected
                Subscription.Type.EXPENSE -> StringIds.typeExpense
                Subscription.Type.INCOME -> StringIds.typeIncome
            }
        ),
        isBold = false,
        isExpandable = onDismiss,
        dropdownMenuItems = Subscription.Type.values().toList(),
        onDropdownMenuItemClick = { onTypeSelected(it) },
        dropdownMenuText = {
            stringResource(
                when (it) {
                    Subscription.Type.EXPENSE -> StringIds.typeExpense
                    Subscription.Type.INCOME -> StringIds.typeIncome
                }
            )
        },
    )
}

/**
 * Interval dropdown. isEnabled only makes the text bold, and the else branch covers a null
 * interval with the unselected text.
 */
@Composable
fun IntervalMenu(
    isEnabled: Boolean,
    interval: Subscription.Interval?,
    onIntervalSelected: (Subscription.Interval) -> Unit,
) {
    SettingDropdownMenuItem(
        title = StringIds.intervalTitle,
        selectedItem = interval,
        text = stringResource(
            when (interval) {
                Subscription.Interval.WEEKLY -> StringIds.intervalWeekly
                Subscription.Interval.MONTHLY -> StringIds.intervalMonthly
                Subscription.Interval.DAILY -> StringIds.intervalDaily
                else -> StringIds.intervalUnselected
            }
        ),
        isBold = isEnabled,
        dropdownMenuItems = Subscription.Interval.values().toList(),
        onDropdownMenuItemClick = { onIntervalSelected(it) },
        dropdownMenuText = {
            stringResource(
                when (it) {
                    Subscription.Interval.WEEKLY -> StringIds.intervalWeekly
                    Subscription.Interval.MONTHLY -> StringIds.intervalMonthly
                    Subscription.Interval.DAILY -> StringIds.intervalDaily
                }
            )
        },
    )
}

/**
 * Day-of-week dropdown whose value is an index into the daysOfWeek array. The menu items are the
 * indices themselves, so with 7 names picking the third entry reports 2. A non-null dayOfWeek must
 * therefore be a valid index into the array.
 */
@Composable
fun DayOfWeek(
    isEnabled: Boolean,
    dayOfWeek: Int?,
    onDayOfWeekSelected: (Int) -> Unit,
) {
    val daysOfWeek = stringArrayResource(DayNames.daysOfWeek)
    val text = if (dayOfWeek == null) stringResource(StringIds.dayOfWeekUnselected) else daysOfWeek[dayOfWeek]
    SettingDropdownMenuItem(
        title = StringIds.dayOfWeekTitle,
        selectedItem = dayOfWeek,
        text = text,
        isBold = isEnabled,
        dropdownMenuItems = daysOfWeek.indices.toList(),
        onDropdownMenuItemClick = { onDayOfWeekSelected(it) },
        dropdownMenuText = { daysOfWeek[it] },
    )
}

@Composable
fun DayOfMonth(
    isEnabled: Boolean,
    dayOfMonth: Int?,
    onDayOfMonthSelected: (Int) -> Unit,
) {
    // Always offers days 1 to 31, whatever the length of any month.
    val days = (1..31).toList()
    SettingDropdownMenuItem(
        title = StringIds.dayOfMonthTitle,
        selectedItem = dayOfMonth,
        text = if (dayOfMonth == null) {
            stringResource(StringIds.dayOfMonthUnselected)
        } else {
            stringResource(StringIds.dayOfMonthFormat, dayOfMonth)
        },
        isBold = isEnabled,
        dropdownMenuItems = days,
        onDropdownMenuItemClick = { onDayOfMonthSelected(it) },
        dropdownMenuText = { stringResource(StringIds.dayOfMonthFormat, it) },
    )
}

/**
 * Holiday-handling dropdown. The when branches name each enum value, and null shows the unselected
 * text.
 */
@Composable
fun HolidayCope(
    isEnabled: Boolean,
    holidayCope: Subscription.HolidayCope?,
    onHolidayCopeSelected: (Subscription.HolidayCope) -> Unit,
) {
    SettingDropdownMenuItem(
        title = StringIds.holidayCopeTitle,
        selectedItem = holidayCope,
        text = stringResource(
            when (holidayCope) {
                null -> StringIds.holidayCopeUnselected
                Subscription.HolidayCope.NOT_SPECIFIED -> StringIds.holidayCopeNotSpecified
                Subscription.HolidayCope.SKIP -> StringIds.holidayCopeSkip
                Subscription.HolidayCope.BACKWARD -> StringIds.holidayCopeBackward
                Subscription.HolidayCope.FORWARD -> StringIds.holidayCopeForward
            }
        ),
        isBold = isEnabled,
        dropdownMenuItems = Subscription.HolidayCope.values().toList(),
        onDropdownMenuItemClick = { onHolidayCopeSelected(it) },
        dropdownMenuText = {
            stringResource(
                when (it) {
                    Subscription.HolidayCope.NOT_SPECIFIED -> StringIds.holidayCopeNotSpecified
                    Subscription.HolidayCope.SKIP -> StringIds.holidayCopeSkip
                    Subscription.HolidayCope.BACKWARD -> StringIds.holidayCopeBackward
                    Subscription.HolidayCope.FORWARD -> StringIds.holidayCopeForward
                }
            )
        },
    )
}

/**
 * Price row that is tapped to enter a value. A null value becomes an empty string, so both a
 * missing value and one that formats to empty show the placeholder in placeholder color.
 */
@Composable
fun PriceItem(
    isBold: Boolean,
    value: CalculatorValue?,
    onClick: () -> Unit,
) {
    val formatted = value?.formattedString() ?: ""
    SettingItem(
        title = StringIds.priceTitle,
        onClick = onClick,
    ) {
        Text(
            text = if (formatted.isEmpty()) stringResource(StringIds.priceUnselected) else formatted,
            color = if (formatted.isEmpty()) {
                colorResource(ColorIds.textPlaceholder)
            } else {
                colorResource(ColorIds.textPrimary)
            },
            fontSize = 16.sp,
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Income category dropdown. The shown name is looked up by id in selectableCategories. A selected
 * category missing from that list shows the unselected text, but in primary color, because
 * selectedItem is non-null.
 */
@Composable
fun IncomeCategory(
    isBold: Boolean,
    category: IncomeV2Category?,
    selectableCategories: List<IncomeV2Category>,
    onDropdownMenuItemClick: (IncomeV2Category) -> Unit,
) {
    val text = selectableCategories
        .firstOrNull { category != null && it.id == category.id }
        ?.name
        ?: stringResource(StringIds.categoryUnselected)
    SettingDropdownMenuItem(
        title = StringIds.categoryTitle,
        selectedItem = category,
        text = text,
        isBold = isBold,
        dropdownMenuItems = selectableCategories,
        onDropdownMenuItemClick = { onDropdownMenuItemClick(it) },
        dropdownMenuText = { it.name },
    )
}

/**
 * Expense category row. Tapping it only calls onClick, and the name comes straight from the given
 * category, not from a list lookup.
 */
@Composable
fun ExpenseCategory(
    isBold: Boolean,
    category: SpendingCategory?,
    onClick: () -> Unit,
) {
    SettingItem(
        title = StringIds.categoryTitle,
        onClick = { onClick() },
    ) {
        Text(
            text = category?.name ?: stringResource(StringIds.categoryUnselected),
            color = colorResource(if (category == null) ColorIds.textPlaceholder else ColorIds.textPrimary),
            fontSize = 16.sp,
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Shown before a type is chosen. It always shows the placeholder text and color and is never bold.
 */
@Composable
fun CategoryWhenTypeUnselected(onClick: () -> Unit) {
    SettingItem(
        title = StringIds.categoryTitle,
        onClick = onClick,
    ) {
        Text(
            text = stringResource(StringIds.categoryUnselected),
            color = colorResource(ColorIds.textPlaceholder),
            fontSize = 16.sp,
        )
    }
}

/**
 * Detail category dropdown. The name is looked up by id in detailCategories, just as in
 * IncomeCategory, and enabled only controls bold text.
 */
@Composable
fun DetailExpenseCategory(
    enabled: Boolean,
    detailExpenseCategory: SpendingCategory?,
    detailCategories: List<SpendingCategory>,
    onDropdownMenuItemClick: (SpendingCategory) -> Unit,
) {
    val text = detailCategories
        .firstOrNull { detailExpenseCategory != null && it.id == detailExpenseCategory.id }
        ?.name
        ?: stringResource(StringIds.detailCategoryUnselected)
    SettingDropdownMenuItem(
        title = StringIds.detailCategoryTitle,
        selectedItem = detailExpenseCategory,
        text = text,
        isBold = enabled,
        dropdownMenuItems = detailCategories,
        onDropdownMenuItemClick = { onDropdownMenuItemClick(it) },
        dropdownMenuText = { it.name },
    )
}

/**
 * Start date row. The picker defaults to today and only opens when the onDismiss gate returns
 * true. The text is never bold.
 */
@Composable
fun StartDate(
    startDate: YMD?,
    onDismiss: () -> Boolean,
    onDateSet: (YMD) -> Unit,
) {
    SettingDateItem(
        title = StringIds.startDateTitle,
        date = startDate,
        defaultDate = now(),
        isBold = false,
        canShowDialog = onDismiss,
        onDateSet = onDateSet,
    )
}

/**
 * End date row. It is the last row, so its divider runs full width, and the picker defaults to
 * nextMonthLT2 applied to today.
 */
@Composable
fun EndDate(
    isEnabled: Boolean,
    endDate: YMD?,
    onDateSet: (YMD) -> Unit,
) {
    SettingDateItem(
        title = StringIds.endDateTitle,
        isLast = true,
        date = endDate,
        defaultDate = nextMonthLT2(now()),
        isBold = isEnabled,
        onDateSet = onDateSet,
    )
}

/**
 * Full-width submit bar. canSubmit only picks the background color; the click is attached either
 * way, so the caller's validation decides what happens. The label reads update in edit mode and
 * register otherwise.
 */
@Composable
fun SubmitButton(
    isUpdate: Boolean,
    state: SubscriptionEditState,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                when {
                    state.canSubmit() -> MaterialTheme.colors.primary
                    else -> colorResource(ColorIds.disabled)
                }
            )
            .safeClickable { onClick() },
    ) {
        Text(
            text = stringResource(
                when {
                    isUpdate -> StringIds.updateButton
                    else -> StringIds.registerButton
                }
            ),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center),
            color = colorResource(ColorIds.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Handles the category picker's result. A result that is not OK, or has no "category" parcelable
 * extra, is ignored without dispatching.
 */
private fun onCategoryResult(
    dispatch: (SubscriptionEditAction) -> Unit,
    result: ActivityResult,
) {
    val data: Intent? = result.data
    val category: SpendingCategory? = data?.getParcelableExtra("category")
    if (result.resultCode == Activity.RESULT_OK && category != null)
        dispatch(SubscriptionEditAction.SetExpenseCategory(category))
}

/**
 * Back press handling. An open calculator is closed with Confirm. Otherwise, back(false) is called
 * only when status is NOTHING, so a press during loading or saving does nothing.
 */
private fun navigateBackIfDone(
    state: SubscriptionEditState,
    dispatch: (SubscriptionEditAction) -> Unit,
    back: (Boolean) -> Unit,
) {
    if (state.isCalculatorShown) {
        dispatch(SubscriptionEditAction.Confirm)
    } else if (state.status == SubscriptionEditState.Status.NOTHING) {
        back(false)
    }
}

/**
 * Chooses the action from isUpdate. The arguments are positional, so their order must match each
 * action's constructor.
 */
private fun dispatchSubscriptionSave(
    isUpdate: Boolean,
    dispatch: (SubscriptionEditAction) -> Unit,
    id: Long,
    updateAll: Boolean,
    type: Subscription.Type,
    interval: Subscription.Interval,
    dayOfWeek: Int?,
    dayOfMonth: Int?,
    holidayCope: Subscription.HolidayCope,
    price: CalculatorValue,
    incomeCategory: IncomeV2Category?,
    expenseCategory: SpendingCategory?,
    detailExpenseCategory: SpendingCategory?,
    startDate: YMD,
    endDate: YMD,
) {
    // Update carries id and updateAll but no startDate, so in edit mode the validated start date
    // is not sent.
    if (isUpdate) {
        dispatch(
            SubscriptionEditAction.Update(
                id,
                updateAll,
                type,
                interval,
                dayOfWeek,
                dayOfMonth,
                holidayCope,
                price,
                incomeCategory,
                expenseCategory,
                detailExpenseCategory,
                endDate,
            )
        )
    } else {
        // Register carries startDate but no id.
        dispatch(
            SubscriptionEditAction.Register(
                type,
                interval,
                dayOfWeek,
                dayOfMonth,
                holidayCope,
                price,
                incomeCategory,
                expenseCategory,
                detailExpenseCategory,
                startDate,
                endDate,
            )
        )
    }
}

/**
 * Cancel path of validate: dispatches Reset.
 */
private fun dispatchCancel(dispatch: (SubscriptionEditAction) -> Unit) {
    dispatch(SubscriptionEditAction.Reset)
}
