package jp.talrolor.code.viewmodel.subscriptionedit

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.DisplaySubscription
import jp.cyrinix.code.model.subscription.Subscription
import kotlinx.parcelize.Parcelize

/**
 * What the subscription edit screen shows. It is kept in the saved state, so it is Parcelable.
 */
@Parcelize
data class SubscriptionEditState(
    val originalSubscription: DisplaySubscription? = null,
    val subscription: DisplaySubscription = DisplaySubscription(),
    val incomeCategories: List<IncomeV2Category> = emptyList(),
    val childExpenseCategories: List<SpendingCategory> = emptyList(),
    val loaded: Boolean = false,
    val isLoading: Boolean = false,
    val processState: Status = Status.NOTHING,
    val notice: Stage = Stage.NOTHING,
) : Parcelable {
    // The names the screen and its rows read the state by.
    val input: DisplaySubscription get() = subscription
    val form: DisplaySubscription get() = subscription
    val status: Status get() = processState
    val stage: Stage get() = notice
    /** The view model sets isLoading while the calculator is open (Cancel) and clears it on Confirm. */
    val isCalculatorShown: Boolean get() = isLoading
    val detailExpenseCategories: List<SpendingCategory> get() = childExpenseCategories

    /** The price row's index in the list (spacer, type, interval, an optional day row, holiday), which the calculator scrolls to. */
    val focusedItemIndex: Int
        get() = if (subscription.interval == Subscription.Interval.DAILY || subscription.interval == null) 4 else 5

    fun incomeCategories(): List<IncomeV2Category> = incomeCategories
    fun detailCategories(): List<SpendingCategory> = childExpenseCategories
    fun isExpenseEnabled(): Boolean = status == Status.NOTHING
    fun isDetailExpenseEnabled(): Boolean = status == Status.NOTHING
    fun isIncomeEnabled(): Boolean = status == Status.NOTHING
    fun isPriceEnabled(): Boolean = status == Status.NOTHING
    fun canEditInterval(): Boolean = status == Status.NOTHING
    fun canEditDayOfWeek(): Boolean = status == Status.NOTHING
    fun canEditDayOfMonth(): Boolean = status == Status.NOTHING
    fun canEditHolidayCope(): Boolean = status == Status.NOTHING
    fun canEditEndDate(): Boolean = status == Status.NOTHING
    fun hasCustomBottomSpace(): Boolean = isCalculatorShown

    /** Every field that the chosen type and interval need is entered. */
    fun canSubmit(): Boolean = with(subscription) {
        type != null && interval != null && holidayCope != null && price != null && startDate != null && endDate != null &&
            (interval != Subscription.Interval.WEEKLY || dayOfWeek != null) &&
            (interval != Subscription.Interval.MONTHLY || dayOfMonth != null) &&
            (if (type == Subscription.Type.INCOME) incomeCategory != null else expenseCategory != null)
    }

    /** Hands the entered fields to [onValid] when [canSubmit], else calls [onInvalid]. */
    fun validate(
        onValid: (Subscription.Type, Subscription.Interval, Int?, Int?, Subscription.HolidayCope, CalculatorValue,
                  IncomeV2Category?, SpendingCategory?, SpendingCategory?, YMD, YMD) -> Unit,
        onInvalid: () -> Unit,
    ) = with(subscription) {
        if (canSubmit()) onValid(type!!, interval!!, dayOfWeek, dayOfMonth, holidayCope!!, price!!,
            incomeCategory, expenseCategory, detailExpenseCategory, startDate!!, endDate!!)
        else onInvalid()
    }

    enum class Status {
        NOTHING,
        LOADING,
        REGISTERING,
        UPDATING
    }

    enum class Stage {
        NOTHING,
        TYPE_UNSELECTED,
        TYPE_UNCHANGEABLE,
        START_DATE_UNCHANGEABLE,
        NEGATIVE_PRICE,
        NOT_INPUT_ITEMS,
        REGISTERED,
        UPDATED
    }
}
