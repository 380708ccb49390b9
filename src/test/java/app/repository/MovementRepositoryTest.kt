/*
 * Walks the bottle through MovementRepository on the stub server. The tutorial flag starts false
 * and reads true after isRewardsEnabled is called. A grant of 2.5 shows as the bottle value, and
 * an exchange without an ad returns one CODE_COIN and empties the bottle.
 */
package app.repository

import jp.cyrinix.code.model.movement.RewardType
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
class MovementRepositoryTest {
    private val repository: MovementRepository = ServerApp.start().let {
        ServerApp.signIn("movement1")
        // As the movement bottle gets it: from the app's Koin definitions.
        GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun bottleFillsAndExchangesForItsReward() = runBlocking {
        assertFalse(repository.getShardBottles().watchedTutorial)
        // Calling isRewardsEnabled is what flips watchedTutorial between the two reads around it.
        assertTrue(repository.isRewardsEnabled())
        assertTrue(repository.getShardBottles().watchedTutorial)

        // Doubles are compared with a delta of 0.0, so the value must match exactly.
        assertEquals(2.5, repository.grantShardBottles(2.5).bottleValue, 0.0)
        // The first exchange without an ad draws the seed's second prize: one coin.
        val reward = repository.exchangeBottle(false)
        assertEquals(1, reward.rewardAmount)
        assertEquals(RewardType.CODE_COIN, reward.rewardType)
        assertEquals(0.0, repository.getShardBottles().bottleValue, 0.0)
    }
}
