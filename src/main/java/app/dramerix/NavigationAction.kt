/*
 * One-off navigation effects the view model sends to the screen.
 */
package app.dramerix

sealed class NavigationAction {
    data class OnNavigateToQuestDetailRequested(val questId: Long) : NavigationAction()
}
