/*
 * Checks PointLogRepository on the stub server. After clearPointLogs, the single message observed
 * for "message1" is "ようこそ" and observePointBalance gives 1. Passing that message's id to
 * refreshPointLogs then drops the value to 0, so the count follows the message's read state.
 */
package app.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {
    private val repository: PointLogRepository = ServerApp.start().let {
        ServerApp.signIn("message1")
        // As the message detail gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun fetchedMessageCountsAsUnreadUntilRead() = runBlocking {
        repository.clearPointLogs()

        val message = repository.observeMessages().first().single()
        assertEquals("ようこそ", message.title)
        assertEquals(1, repository.observePointBalance().first())

        repository.refreshPointLogs(message.id)
        assertEquals(0, repository.observePointBalance().first())
    }
}
