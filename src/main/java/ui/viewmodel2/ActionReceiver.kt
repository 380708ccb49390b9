package ui.viewmodel2

/**
 * Registers an object to receive dispatched actions; EventBusActionReceiver is the implementation.
 */
interface ActionReceiver {
    fun register(subscriber: Any)

    fun unregister(subscriber: Any)
}
