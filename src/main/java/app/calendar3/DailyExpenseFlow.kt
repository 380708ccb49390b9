/*
 * A cold flow: each collect subscribes to the household calendar flow and sends every emitted
 * calendar through ExpenseMappingCollector, which emits the mapped states to the caller's
 * collector.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.HouseholdCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DailyExpenseFlow(
    private val householdFlow: Flow<HouseholdCalendar?>,
    private val useCase: CalendarDailyExpensesUseCaseImpl,
) : Flow<DailyExpensesState> {
    override suspend fun collect(collector: FlowCollector<DailyExpensesState>) {
        householdFlow.collect(
            ExpenseMappingCollector(
                collector = collector,
                useCase = useCase
            )
        )
    }
}
