package veltevan

import kotlinx.coroutines.channels.Channel

/**
 * Base of the server-busy view models: effects go through a channel the screen drains.
 */
abstract class BaseViewModel : ServerBusyV2ViewModel() {
    protected fun createEffectChannel(): Channel<Effect> = Channel(Channel.UNLIMITED)
}
