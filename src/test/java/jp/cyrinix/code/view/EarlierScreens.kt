package jp.cyrinix.code.view

import org.greenrobot.eventbus.EventBus

/**
 * Screens of earlier tests in the same JVM stay subscribed to the app's static event bus, where they
 * would take a later test's dispatched reads too; a test that dispatches one takes them off first.
 */
fun unsubscribeEarlierScreens() {
    val bus = EventBus.getDefault()
    val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
    (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
}
