/*
 * Loading flag and income list, defaulting to false and empty.
 */
package viewmodel.incomes

import jp.cyrinix.code.model.income.Income

data class IncomesState(
    val isLoading: Boolean = false,
    val incomes: List<Income> = emptyList()
)
