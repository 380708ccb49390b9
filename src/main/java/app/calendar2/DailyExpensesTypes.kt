package app.calendar2

// The daily-expenses panel's view model and screens name its states so; they are these classes.
typealias DailyExpensesState = CalendarV2DailyExpensesState
typealias DailyExpensesShowRate = CalendarV2DailyExpensesShowRate
typealias DailyExpensesScrollState = CalendarV2DailyExpensesRecyclerViewState
