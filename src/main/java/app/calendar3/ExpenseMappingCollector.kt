/*
 * Maps each calendar from upstream to one DailyExpensesState and emits it to the downstream
 * collector.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.HouseholdCalendar
import kotlinx.coroutines.flow.FlowCollector

internal class ExpenseMappingCollector(
    private val collector: FlowCollector<DailyExpensesState>,
    private val useCase: CalendarDailyExpensesUseCaseImpl,
) : FlowCollector<HouseholdCalendar?> {

    override suspend fun emit(value: HouseholdCalendar?) {
        // A null calendar emits Unavailable and skips the category lookups.
        if (value == null) {
            collector.emit(DailyExpensesState.Unavailable)
            return
        }

        // Copies each expense with categoryAncestors filled from one repository lookup per
        // expense; incomes are kept as they are.
        val expenses =
            value.expenses.map { expense ->
                val categories =
                    useCase.spendingCategoryRepository.fetchCategoriesFiltered(
                        expense.categoryRef.kind,
                        expense.categoryRef.id
                    )
                expense.copy(
                    categoryAncestors = categories
                )
            }

        // Sorted by createdAt newest first, then by type value ascending, then by id ascending to
        // break any remaining ties.
        collector.emit(
            DailyExpensesState.Available(
                items = (value.incomes + expenses)
                    .sortedWith(
                        IdComparator(TypeComparator(CreatedAtComparator()))
                    )   // 降順で表示
            )
        )
    }
}
