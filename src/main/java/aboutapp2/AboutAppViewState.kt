package aboutapp2

/**
 * The about screen's state. The screen shows fixed content, so the state holds nothing.
 */
object AboutAppViewState
