package app.effects

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model's one-off effects: sent into one channel, each received by one collector.
 */
class EffectChannel<E>(private val channel: Channel<E>) : Flow<E> by channel.receiveAsFlow() {
    suspend fun send(effect: E) = channel.send(effect)
}
