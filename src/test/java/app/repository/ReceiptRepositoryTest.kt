/*
 * Checks ReceiptRepository's local state without signing in. Setting two flags makes
 * checkReceiptAvailable and hasPendingReceipt true while isReceiptEmpty stays false, so one setter
 * does not flip the others. Two saveReceiptDraft calls count 2, and clearReceiptCache brings the
 * count back to 0.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceiptRepositoryTest {
    /**
     * Only ServerApp.start runs here; no user is signed in for these calls.
     */
    private val repository: ReceiptRepository = ServerApp.start().let {
        // As the receipt confirm use cases get it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun eachLongReceiptFlagIsStoredWithoutTouchingTheOthers() = runBlocking {
        repository.setReceiptFlag(true)
        repository.setReceiptEnabled(true)

        assertTrue(repository.checkReceiptAvailable())
        assertTrue(repository.hasPendingReceipt())
        assertFalse(repository.isReceiptEmpty())
    }

    @Test
    fun draftsAreCountedUntilTheCacheIsCleared() = runBlocking {
        repository.saveReceiptDraft()
        repository.saveReceiptDraft()
        assertEquals(2, repository.getReceiptCount())

        repository.clearReceiptCache()
        assertEquals(0, repository.getReceiptCount())
    }
}
