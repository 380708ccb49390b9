/*
 * Tests the redo use case with both repositories as proxies that log each call by name, so the
 * order of calls across the two can be checked. It needs no Robolectric runner or Koin. Running
 * with a connected status and then a disconnected one shows the status choosing the argument to
 * verifyCode.
 */
package galdavo

import app.model.ConnectionStatus
import app.repository.HouseholdCalendarRepository
import app.repository.VerificationRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class VelsaNixRedoTest {
    private val calls = mutableListOf<String>()

    /**
     * Each call is logged as its method name plus its arguments minus the last one, which for a
     * suspend method is the Continuation; verifyCode(2, continuation) becomes "verifyCode[2]".
     * Every call returns Unit.
     */
    private inline fun <reified T> repo(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name + args.orEmpty().dropLast(1)
            Unit
        } as T

    @Test
    fun theConnectionDecidesTheCodeThenTheCodeIsResentAndTheCalendarCleared() = runBlocking {
        val useCase = VelsaNixRedoRequestTransferUseCaseImpl(repo<VerificationRepository>(), repo<HouseholdCalendarRepository>())
        useCase.execute(ConnectionStatus(true))
        useCase.execute(ConnectionStatus(false))
        assertEquals(
            listOf("verifyCode[2]", "resendCode[]", "clearCalendar[]", "verifyCode[1]", "resendCode[]", "clearCalendar[]"),
            calls,
        )
    }
}
