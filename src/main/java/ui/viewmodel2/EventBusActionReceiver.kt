package ui.viewmodel2

import org.greenrobot.eventbus.EventBus

class EventBusActionReceiver : ActionReceiver {
    init {
        ActionSubscriberIndex.installDefault()
    }

    override fun register(obj: Any) {
        // Both calls use the default instance, so registration and removal reach the same bus.
        EventBus.getDefault().register(obj)
    }

    override fun unregister(obj: Any) {
        EventBus.getDefault().unregister(obj)
    }
}
