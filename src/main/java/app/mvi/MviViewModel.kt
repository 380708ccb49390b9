/*
 * Base view model for a reducer loop: each action goes through reduce, which returns the next
 * state and an optional effect. The state is published as LiveData, created lazily and seeded from
 * currentState on first access. Effects are queued on an unlimited channel and exposed as a Flow.
 */
package app.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class MviViewModel<STATE, EFFECT, ACTION>: Reducer<STATE, EFFECT, ACTION> {

    private val mutableStateLazy = lazy {
        createState()
    }

    private fun createState() = MutableLiveData(currentState)

    private val mutableState : MutableLiveData<STATE> get() = mutableStateLazy.value

    private val stateLiveData : LiveData<STATE> get() = mutableState
    override fun getState(): LiveData<STATE> = stateLiveData


    private val effectChannel = createEffectChannel()

    private fun createEffectChannel() = Channel<EFFECT>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each effect to only one collector.
     */
    private val effectFlow : Flow<EFFECT> = effectChannel.receiveAsFlow()
    override fun getEffects(): Flow<EFFECT> = effectFlow

    /**
     * Does nothing while the state value is null. The state is set before the effect is sent, and
     * the unlimited buffer keeps send from suspending.
     */
    override suspend fun handleAction(action: ACTION) {
        stateLiveData.value?.let { currentState ->
            val stateEffect = reduce(currentState, action)

            mutableState.value = stateEffect.state
            stateEffect.effect?.let {
                effectChannel.send(it)
            }
        }
    }
}
