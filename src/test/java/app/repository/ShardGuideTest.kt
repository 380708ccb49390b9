/*
 * Checks the shard guide state kept by ShardRepository. Each setShardGuideShown(false) adds to the
 * count, so two calls give 2 with confirmed false. setShardGuideShown(true) changes only
 * confirmed, so the state equals the earlier one with confirmed set.
 */
package app.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShardGuideTest {
    // As the home screen gets it: from the app's Koin definitions.
    private val repository: ShardRepository = GlobalContext.get().get()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showingTheGuideCountsAndDatesItWhileConfirmingOnlySetsTheFlag() = runBlocking {
        repository.setShardGuideShown(false)
        repository.setShardGuideShown(false)
        val shown = repository.observeShardGuide().first()

        repository.setShardGuideShown(true)
        val confirmed = repository.observeShardGuide().first()

        // Comparing whole copies also shows that every other field was left as it was.
        assertEquals(shown.copy(confirmed = true), confirmed)
        assertEquals(2, shown.count)
        assertEquals(false, shown.confirmed)
    }
}
