/*
 * Runs ExchangeZenviRioUseCase from Koin against a freshly signed-in account whose reward points
 * are set through MovementRepository. With 12500 points, three bottles would need 15000, so
 * execute must throw ApiCancelledException and leave the balance as it was. Two bottles then cost
 * 10000 and leave 2500.
 */
package app.zenvirio.usecase

import api.ApiCancelledException
import app.repository.MovementRepository
import jp.cyrinix.code.model.movement.RewardType
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Exchanging bottles costs 5000 points each: too few points refuse before any write; enough leave the rest. */
@RunWith(RobolectricTestRunner::class)
class ExchangeZenviRioUseCaseTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun bottlesCostFiveThousandPointsEach() = runBlocking {
        ServerApp.start()
        ServerApp.signIn("bottle-" + System.nanoTime())
        val movement = GlobalContext.get().get<MovementRepository>()
        val exchange = GlobalContext.get().get<ExchangeZenviRioUseCase>()
        // 12500 lies between two bottles (10000) and three (15000).
        movement.grantRewardPoints(12500.0)
        try {
            // Both calls pass false; only the count changes.
            exchange.execute(false, 3)
            fail("three bottles need 15000 points")
        } catch (e: ApiCancelledException) {
            // A delta of 0.0 requires the double to match exactly.
            assertEquals(12500.0, movement.getRewardPoints(), 0.0)
        }
        val result = exchange.execute(false, 2)
        assertEquals(2500.0, movement.getRewardPoints(), 0.0)
        // The successful exchange reports CODE_COIN as its reward type.
        assertEquals(RewardType.CODE_COIN, result.zenviRioExchangeReward.rewardType)
    }
}
