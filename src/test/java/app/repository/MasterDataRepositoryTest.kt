package app.repository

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
class MasterDataRepositoryTest {
    private val repository: MasterDataRepository = ServerApp.start().let {
        ServerApp.signIn("master1")
        // As the profile and shipping-information screens get it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun mastersAreReadFromWhatTheLastFetchStored() = runBlocking {
        assertEquals(listOf<String>(), repository.getIncomeMasters().map { it.name })

        repository.fetchMasterData()

        // In the order the profile screen's action takes them: sex first, then marriage status.
        assertEquals(listOf("男性", "女性", "回答しない"), repository.getIncomeMasters().map { it.name })
        assertEquals(listOf("未婚", "既婚"), repository.getGenderMasters().map { it.name })
    }

    @Test
    fun zipCodeGivesItsAddress() = runBlocking {
        val address = repository.searchAddresses("1000001").single()
        assertEquals("東京都", address.address1)
        assertEquals("千代田区千代田", address.address2)
    }
}
