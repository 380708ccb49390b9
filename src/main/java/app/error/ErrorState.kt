package app.error

import ui.viewmodel2.EventSource

/**
 * One-shot events for the API failures a screen shows as dialogs (PermissionDialogController
 * observes them all).
 */
interface ErrorState {
    val networkError: EventSource<Boolean>
    val serverError: EventSource<Boolean>
    val unauthorized: EventSource<Boolean>
    val retry: EventSource<Boolean>
    val profileError: EventSource<Boolean>
    val validationError: EventSource<Boolean>
    val unknownError: EventSource<Boolean>
    val message: EventSource<String>
    val retryLimitReached: EventSource<Boolean>
}
