/*
 * A base view model whose effect channels are unlimited, so sending never suspends.
 */
package app.pointlog.store

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

abstract class BaseViewModel : ViewModel(), SyneLorViewModel {
    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}
