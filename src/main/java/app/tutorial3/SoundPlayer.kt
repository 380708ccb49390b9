/*
 * Dispatches a play-sound action only when the sound settings report sound as enabled; otherwise
 * the call does nothing.
 */
package app.tutorial3

import analytics.ActionDispatcher
import event.TriggerEvent as PlaySoundAction
import app.repository.SoundSettings

class SoundPlayer(
    private val dispatcher: ActionDispatcher,
    private val configRepository: SoundSettings
) {
    fun playSoundIfEnabled() {
        if (configRepository.isSoundEnabled()) {
            dispatcher.dispatch(PlaySoundAction)
        }
    }
}
