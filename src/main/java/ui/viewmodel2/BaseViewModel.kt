package ui.viewmodel2

/**
 * A view model that receives the actions dispatched on the app's event bus in its onEvent methods,
 * from creation until it is cleared.
 */
abstract class BaseViewModel : ActionViewModel(EventBusActionReceiver())
