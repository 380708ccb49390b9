/*
 * Checks SyncStateRepository for a user signed in with topicsSeen = false. After resetSyncState,
 * get() first emits true; after syncState it emits false. A later resetSyncState leaves it false,
 * so the reset does not bring back what syncState cleared.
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
class TopicsRepositoryTest {
    private val repository: SyncStateRepository = ServerApp.start().let {
        ServerApp.signIn("topics1", topicsSeen = false)
        // As the home screen gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun newTopicsShowUntilTouchedAndStayReadOnTheNextCheck() = runBlocking {
        // Published announcements are new to a fresh user.
        repository.resetSyncState()
        // first() takes only the flow's current value.
        assertEquals(true, repository.get().first())

        repository.syncState()
        assertEquals(false, repository.get().first())

        repository.resetSyncState()
        assertEquals(false, repository.get().first())
    }
}
