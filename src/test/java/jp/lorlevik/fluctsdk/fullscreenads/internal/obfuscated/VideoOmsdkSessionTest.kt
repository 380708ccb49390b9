/*
 * Builds a VAST ad with a 15.7 s linear creative, wraps it in a video measurement session and
 * records each state name the session reports to its listener. The test walks the session in
 * order: a player event before start reports Ready, two starts report Active once, player events
 * while active are kept as media events, and after a resource-load error the session is Finished,
 * with later errors and player events adding nothing.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated

import com.iab.omid.library.fluctjp.adsession.AdSessionContext
import com.iab.omid.library.fluctjp.adsession.ErrorType
import jp.lorlevik.fluctsdk.shared.LogWriter
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement
import jp.lorlevik.fluctsdk.internal.obfuscated.VastAdBuilder
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The bundled ad SDK's video measurement session: events reach the SDK only while active (nothing built plays its videos). */
@RunWith(RobolectricTestRunner::class)
class VideoOmsdkSessionTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun sessionReportsOnlyWhileActive() {
        val ad = VastAdBuilder().buildAd(VastCreative().apply {
            linear = VastCreative.Linear().apply { duration = 15.7; skipoffset = 5.0 }
        })
        val session = VideoOmsdkSession(ad, LorlevikOpenMeasurement.NativeAdSession(AdSessionContext(), emptyList()), LogWriter(), AdEventTracker())
        val errors = mutableListOf<String>()
        // Despite the list's name, the listener here receives state names, as the assertions below
        // show.
        session.addListener(ExchangeEffect.Listener { errors.add(it) })

        session.notifyPlayerMidpoint()
        // Before start the session is not active, so the midpoint event is not recorded and only
        // Ready is reported.
        assertEquals(listOf("Ready"), errors)

        session.start()
        // The repeated start changes nothing: Active appears in the list once.
        session.start()
        assertEquals(listOf("Ready", "Active"), errors)
        val active = session.sessionState as State.Active
        assertTrue(active.adSession.started)
        session.notifyPlayerStarted(0.5f)
        session.notifyPlayerMute()
        session.notifyPlayerEnterFullscreen()
        // The start event carries the creative's 15.7 s duration and the 0.5 volume passed in;
        // mute becomes a volume change to 0.0, and entering fullscreen gives two player-state
        // changes, EXPANDED then FULLSCREEN.
        assertEquals(listOf("start 15.7 0.5", "volumeChange 0.0", "playerStateChange EXPANDED", "playerStateChange FULLSCREEN"), active.mediaEvents.events)
        assertEquals(listOf("GENERIC: Active"), active.adSession.errors)

        session.finishWithResourceLoadError()
        assertTrue(active.adSession.finished)
        assertTrue(session.sessionState is State.Finished)
        session.reportError(ErrorType.GENERIC, "late")
        session.notifyPlayerComplete()
        assertEquals(listOf("Ready", "Active", "Finished"), errors)
        // The old Active state object is still held here, so its event list can be checked after
        // the session has moved on; it stays at four despite the later complete call.
        assertEquals(4, active.mediaEvents.events.size)
    }
}
