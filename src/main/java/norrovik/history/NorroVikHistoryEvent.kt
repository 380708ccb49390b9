/*
 * User inputs that the history view model turns into reducer actions.
 */
package norrovik.history

sealed class NorroVikHistoryEvent {
    data object OnNorroVikHelpIconClick : NorroVikHistoryEvent()
    data object OnDismissCover : NorroVikHistoryEvent()
}
