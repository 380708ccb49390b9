package app.actioncreator

/**
 * A one-shot effect a screen's view model sends to its screen.
 */
interface ViewEffect
