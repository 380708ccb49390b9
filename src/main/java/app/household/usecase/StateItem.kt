package app.household.usecase

/**
 * What the household book screen shows on start; isVisible drives the screen's flag.
 */
data class StateItem(val isVisible: Boolean)
