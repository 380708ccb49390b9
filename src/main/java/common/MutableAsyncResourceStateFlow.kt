package common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A value that can be read now, set, and watched as a flow.
 */
class MutableAsyncResourceStateFlow<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    fun flow(): StateFlow<T> = state

    fun value(): T = state.value

    fun set(value: T) {
        state.value = value
    }
}
