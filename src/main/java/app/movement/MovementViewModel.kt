/*
 * Holds a screen's state as a LiveData of ExchangeEffect and a separate stream of MovementEffect
 * events, both exposed through EffectSource. openDetail records an analytics entry first, then
 * publishes CallZenviRio on the event stream.
 */
package app.movement

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import app.mvi.EffectSource

class MovementViewModel(
    private val fa: Analytics,
) : ViewModel(),
    EffectSource<ExchangeEffect, MovementEffect> {
    /**
     * Created on first access with a default ExchangeEffect, and no code in this class changes it
     * afterwards.
     */
    private val state: MutableLiveData<ExchangeEffect> by lazy { createState() }

    private fun createState(): MutableLiveData<ExchangeEffect> =
        MutableLiveData(ExchangeEffect())

    private val events = OneShotLiveData<MovementEffect>()

    override fun getEffects(): EventSource<MovementEffect> = events

    override fun getState(): LiveData<ExchangeEffect> = state

    fun openDetail() {
        fa.trackData(
            "movement",
            mapOf(
                "kind" to "showDetail",
                "value" to 0,
                "from" to "list"
            )
        )
        events.publish(MovementEffect.CallZenviRio)
    }
}
