package aboutapp2

/**
 * Actions of the about screen's store. The reducer keeps its one state whatever the action.
 */
sealed class AboutAppAction
