package app.events

import jp.cyrinix.code.event.ApplicationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Process-wide events; the application collects them for its whole life.
 */
object ApplicationEventBus {
    private val flow = MutableSharedFlow<ApplicationEvent>(extraBufferCapacity = 16)

    fun events(): Flow<ApplicationEvent> = flow.asSharedFlow()

    fun post(event: ApplicationEvent) {
        flow.tryEmit(event)
    }
}
