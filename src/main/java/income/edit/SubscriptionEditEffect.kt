/*
 * Defines the one-shot effects a subscription editor can publish, as a sealed hierarchy so that a
 * `when` over them can cover every case. Most are parameterless objects that signal dialogs,
 * navigation, the keyboard or result actions. Two data classes carry values: a date-picker request
 * with a date and an upper bound, and a snapshot of price, income category id, date, memo and
 * optional previous date.
 */
package income.edit

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue

sealed class SubscriptionEditEffect {
    object Dismiss : SubscriptionEditEffect()

    object Close : SubscriptionEditEffect()

    /**
     * The date arrives as a YMD, but the upper bound is a raw Long, so the handler receives the
     * two in different forms.
     */
    data class ShowDatePickerDialog(
        val date: YMD,
        val maxDate: Long,
    ) : SubscriptionEditEffect()

    object Done : SubscriptionEditEffect()

    object HideKeyboard : SubscriptionEditEffect()

    object OpenCalculator : SubscriptionEditEffect()

    object OpenCategorySelect : SubscriptionEditEffect()

    /** 通信エラー後に入力内容を復元する */
    data class RestoreNetworkError(
        val price: CalculatorValue,
        val selectedIncomeCategoryId: Long,
        val date: YMD,
        val memo: String,
        val previousDate: YMD?,
    ) : SubscriptionEditEffect()

    object ShowDeleteConfirmDialog : SubscriptionEditEffect()

    object ShowNetworkError : SubscriptionEditEffect()

    object ShowSaveCompleted : SubscriptionEditEffect()

    // Effects the income editor's view model publishes and its screen handles, missing here.
    object Confirm : SubscriptionEditEffect()

    object Reset : SubscriptionEditEffect()

    object Save : SubscriptionEditEffect()

    object Delete2 : SubscriptionEditEffect()

    object Retry : SubscriptionEditEffect()

    object Cancel : SubscriptionEditEffect()
}
