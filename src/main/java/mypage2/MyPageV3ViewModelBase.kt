package mypage2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Base of My Page's view model, with the members MyPageV3ViewModel overrides and the screen reads.
 */
internal abstract class MyPageV3ViewModelBase : ViewModel() {
    abstract val state: LiveData<MyPageV3State>

    abstract fun getInitialState(): MyPageV3State

    abstract fun getUiEvents(): Flow<MyPageV3Navigation>

    abstract fun onEvent(event: MyPageV3Event)

    protected fun <T> createEffectChannel(): Channel<T> = Channel(Channel.UNLIMITED)
}
