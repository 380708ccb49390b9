/*
 * Creates a CalendarRangeEQLT from a year-month and an int dayUnits value.
 */
package app.calendar3;

import jp.cyrinix.code.model.expense.YM;

import org.jetbrains.annotations.NotNull;

public interface ExpenseSourceFactory {
    @NotNull
    CalendarRangeEQLT createSource(@NotNull YM yearMonth, int dayUnits);
}
