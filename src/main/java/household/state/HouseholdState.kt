/*
 * Holds which household tab is selected, with index 0 as the default.
 */
package household.state

data class HouseholdState(val selectedTabIndex: Int = 0)
