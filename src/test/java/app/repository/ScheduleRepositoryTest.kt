/*
 * Checks which receipt entries ScheduleRepository remembers. A schedule added before
 * refreshSchedule is not found by hasSchedule; after refreshSchedule, the same date, phone number
 * and amount are found. A match needs every field, so the amount 981 instead of 980 is not found.
 */
package app.repository

import java.util.Date
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleRepositoryTest {
    private val repository: ScheduleRepository = ServerApp.start().let {
        // As the receipt registration use case gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aReceiptCountsAsSeenOnlyAfterItsEntryIsKept() = runBlocking {
        // A fixed epoch-millisecond Date makes the add and both lookups use the same instant.
        val at = Date(1_700_000_000_000L)
        repository.addSchedule(at, "0312345678", 980)
        assertFalse(repository.hasSchedule(at, "0312345678", 980))

        repository.refreshSchedule()
        repository.addSchedule(at, "0312345678", 980)

        assertTrue(repository.hasSchedule(at, "0312345678", 980))
        assertFalse(repository.hasSchedule(at, "0312345678", 981))
    }
}
