package jp.cyrinix.code.view.teltaro

import app.repository.AquosRepository
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server

/** The partner-TV terms screen shows the server's terms; agreeing stores the agreement and closes it. */
@RunWith(RobolectricTestRunner::class)
class TeltaRoActivityTest {
    @After
    fun stopApp() {
        stopKoin()
        Server.stop()
    }

    @Test
    fun agreeingToTheTvTermsRecordsItAndCloses() {
        ServerApp.start()
        ServerApp.signIn("p07c-tv-" + System.nanoTime())
        val repository = GlobalContext.get().get<AquosRepository>()
        runBlocking { repository.saveAquosName("sptv" + System.nanoTime() % 100000000) }

        val activity = Robolectric.buildActivity(TeltaRoActivity::class.java).setup().get()
        activity.nodeWithText("テレビ連携の利用規約の本文です。")!!
        activity.nodeWithText("Agree")!!.click()
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertTrue(runBlocking { repository.observeAquos().first()!!.isTermAgreed })
    }
}
