/*
 * Routes ActionReceiver registration to the default EventBus. It installs
 * ActionSubscriberIndex.installDefault() each time a receiver is constructed, before any
 * subscriber registers through it.
 */
package ui.viewmodel2

import org.greenrobot.eventbus.EventBus

class EventBusActionReceiver : ActionReceiver {
    init {
        ActionSubscriberIndex.installDefault()
    }

    override fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    override fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
