package income.edit

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.now

/**
 * State of the income editor (PelraRioV2Activity), written from its view model and screen.
 * [showContent] turns true once the categories are loaded; [previousDate] is the income's stored
 * date when an existing income is edited.
 */
data class PelraRioState(
    val status: LoadingStatus = LoadingStatus.NOTHING,
    val showContent: Boolean = false,
    val price: CalculatorValue = CalculatorValue(0),
    val selectedIncomeCategoryId: Long = 0L,
    val categories: List<IncomeV2Category> = emptyList(),
    val date: YMD = now(),
    val memo: String = "",
    val previousDate: YMD? = null,
) {
    enum class LoadingStatus {
        LOADING,
        PROCESSING,
        NOTHING,
    }
}
