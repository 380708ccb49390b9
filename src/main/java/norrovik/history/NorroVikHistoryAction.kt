/*
 * Actions the history reducer applies to open or close its cover.
 */
package norrovik.history

sealed class NorroVikHistoryAction {
    data object ShowAboutNorroVikDialog : NorroVikHistoryAction()
    data object DismissCover : NorroVikHistoryAction()
}
