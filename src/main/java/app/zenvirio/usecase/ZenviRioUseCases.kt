package app.zenvirio.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The movement bottle's use cases, as their implementations here define them. */
interface ZenviRioLoadUseCase {
    suspend fun execute(): ZenviRioLoadUseCaseResult
}

interface ExchangeZenviRioUseCase {
    suspend fun execute(withAd: Boolean, bottleCount: Int): ExchangeZenviRioUseCaseResult
}

interface ZenviRioOnCreateUseCase {
    fun execute(): Flow<ZenviRioOnCreateUseCaseResult>
}

/** Keeps the last detail loaded, for the screen to wait on. */
interface ZenviRioWaitHelper {
    val state: ZenviRioWaitHelperResult
    fun observeState(): StateFlow<ZenviRioWaitHelperResult>
    fun updateState(value: ZenviRioWaitHelperResult)
}
