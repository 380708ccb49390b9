package app.repository

import kotlinx.coroutines.flow.first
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
class CampaignRepositoryTest {
    private val repository: CampaignRepository = ServerApp.start().let {
        ServerApp.signIn("campaign1")
        // As the campaign list gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun fetchedCampaignsAreStoredAndTheirBarcodesEligible() = runBlocking {
        repository.refreshCampaigns()

        val active = repository.observeActiveCampaigns().first().map { it.id.toLong() }
        assertTrue(active.containsAll(listOf(3001L, 3002L)))
        assertEquals("対象のお茶を買って応募", repository.observeCampaign(3002).first().title)
        // A barcode of a running campaign's commodity can enter; an unknown one cannot.
        assertTrue(repository.isCampaignEligible("4900000000035"))
        assertFalse(repository.isCampaignEligible("4900000000999"))
    }

    /** An entry the server refuses (a fresh account holds none of the ten coins it costs) fails rather than passing for done. */
    @Test
    fun refusedEntryFails() = runBlocking {
        assertTrue(runCatching { repository.updateCampaignStatus(3001, 1) }.isFailure)
    }
}
