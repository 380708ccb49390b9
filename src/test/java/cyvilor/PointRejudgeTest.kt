/*
 * Sets up a rejected grant with Earned.rejected for a freshly signed-in account. It then loads the
 * grant's detail after each PointRejudgeUseCase call to see what changed. A claim map with empty
 * text for entry 0 must throw IllegalArgumentException and leave the grant REJUDGEABLE. Non-empty
 * text moves it to REJUDGE_UNAPPROVED.
 */
package cyvilor

import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Earned

@RunWith(RobolectricTestRunner::class)
class PointRejudgeTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun rejectedGrantCanBeSentForRejudgeOnceWithAClaim() {
        ServerApp.start()
        // Earned.rejected takes the signed-in token and 77 and returns the id that the load use
        // case takes.
        val id = Earned.rejected(ServerApp.signIn("rejudge-" + System.nanoTime()), 77)
        val koin = GlobalContext.get()
        val load = koin.get<ElraTorDetailLoadUseCase>()
        val before = runBlocking { load.execute(id) }
        assertEquals(PointLogRejectedDetailTypeEnum.REJUDGEABLE, before.type)
        // The cast expects the rejected grant to load as a QuestClear log; its details are sent
        // back unchanged along with the claim.
        val details = (before.pointLog as PointLog.QuestClear).details
        val request = koin.get<PointRejudgeUseCase>()

        assertThrows(IllegalArgumentException::class.java) { runBlocking { request.requestRejudge(details, mapOf(0 to "")) } }
        // Reloading shows the refused request left the grant unchanged.
        assertEquals(PointLogRejectedDetailTypeEnum.REJUDGEABLE, runBlocking { load.execute(id) }.type)

        runBlocking { request.requestRejudge(details, mapOf(0 to "I bought it at the shop")) }
        assertEquals(PointLogRejectedDetailTypeEnum.REJUDGE_UNAPPROVED, runBlocking { load.execute(id) }.type)
    }
}
