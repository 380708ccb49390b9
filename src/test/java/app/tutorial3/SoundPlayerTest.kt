/*
 * Checks that the sound player posts the play-sound action only while the sound setting is on. The
 * player and settings come from Koin. The test subscribes to the default event bus after the
 * player is built and filters what it receives down to that one action.
 */
package app.tutorial3

import app.action.Action
import app.preference.PreferenceStore
import event.TriggerEvent as PlaySoundAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SoundPlayerTest {
    /**
     * Collects every Action delivered through the default event bus while this test is registered.
     */
    private val received = mutableListOf<Action>()

    @Subscribe
    fun onAction(action: Action) {
        received += action
    }

    @After
    fun stopApp() {
        // Unregistering keeps this test instance from staying subscribed to the process-wide bus
        // after the test.
        EventBus.getDefault().unregister(this)
        stopKoin()
    }

    @Test
    fun playsOnlyWhileTheSoundSettingIsOn() {
        val koin = GlobalContext.get()
        // As the barcode tutorial gets it: from the app's Koin definitions. Its dispatcher installs
        // the app's event bus, so this test subscribes only after that.
        val player = koin.get<SoundPlayer>()
        val settings = koin.get<PreferenceStore>()
        EventBus.getDefault().register(this)

        // With sound off, the call posts nothing, and with sound on, one call posts it once. After
        // the looper drains, exactly one play-sound action must have arrived.
        settings.setSoundEnabled(false)
        player.playSoundIfEnabled()
        settings.setSoundEnabled(true)
        player.playSoundIfEnabled()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<Action>(PlaySoundAction), received.filter { it == PlaySoundAction })
    }
}
