package ui.viewmodel2

import app.action.Action
import java.lang.reflect.Modifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo
import org.greenrobot.eventbus.meta.SubscriberInfo
import org.greenrobot.eventbus.meta.SubscriberInfoIndex
import org.greenrobot.eventbus.meta.SubscriberMethodInfo

/**
 * The app's receivers take actions in public one-parameter `onEvent` methods without EventBus's
 * annotation; this index (EventBus's hook for subscriber lists made ahead of time) names those
 * methods for the default bus, so registering such a receiver finds them.
 */
object ActionSubscriberIndex : SubscriberInfoIndex {
    override fun getSubscriberInfo(subscriberClass: Class<*>): SubscriberInfo? {
        val methods = subscriberClass.declaredMethods.filter {
            it.name == "onEvent" && Modifier.isPublic(it.modifiers) && !it.isBridge &&
                it.parameterTypes.size == 1 && Action::class.java.isAssignableFrom(it.parameterTypes[0])
        }
        if (methods.isEmpty()) return null
        val infos = methods.map { SubscriberMethodInfo(it.name, it.parameterTypes[0], ThreadMode.POSTING) }
        return SimpleSubscriberInfo(subscriberClass, false, infos.toTypedArray())
    }

    /**
     * Makes the default bus with this index. Once a default bus exists it stays as it is.
     */
    @Synchronized
    fun installDefault() {
        try {
            EventBus.builder().addIndex(this).installDefaultEventBus()
        } catch (e: EventBusException) {
            // The default bus was made earlier (by an earlier call).
        }
    }
}
