package jp.talrolor.code.viewmodel.subscriptionedit

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import kotlinx.parcelize.Parcelize

/**
 * What the subscription edit screen shows. It is kept in the saved state, so it is Parcelable.
 */
@Parcelize
data class SubscriptionEditState(
    val originalSubscription: Input? = null,
    val subscription: Input = Input(),
    val incomeCategories: List<IncomeV2Category> = emptyList(),
    val childExpenseCategories: List<SpendingCategory> = emptyList(),
    val loaded: Boolean = false,
    val isLoading: Boolean = false,
    val processState: ProcessState = ProcessState.NOTHING,
    val notice: Notice = Notice.NOTHING,
) : Parcelable {

    /**
     * The fields of a subscription as entered; each is null until chosen.
     */
    @Parcelize
    data class Input(
        val type: Subscription.Type? = null,
        val interval: Subscription.Interval? = null,
        val dayOfWeek: Int? = null,
        val dayOfMonth: Int? = null,
        val holidayCope: Subscription.HolidayCope? = null,
        val price: CalculatorValue? = null,
        val incomeCategory: IncomeV2Category? = null,
        val expenseCategory: SpendingCategory? = null,
        val detailExpenseCategory: SpendingCategory? = null,
        val startDate: YMD? = null,
        val endDate: YMD? = null,
    ) : Parcelable

    enum class ProcessState {
        NOTHING,
        LOADING,
        REGISTERING,
        UPDATING
    }

    enum class Notice {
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
