/*
 * Calls fetchAverage, discarding its value, then fetchDetail, and wraps the detail result; the
 * exchange use case uses the same order.
 */
package app.zenvirio.usecase

import app.matching.ScoreRepository

class ZenviRioLoadUseCaseImpl(
    private val zenviRioLoadUseCaseHelper: ScoreRepository,
) : ZenviRioLoadUseCase {

    override suspend fun execute(): ZenviRioLoadUseCaseResult {
        zenviRioLoadUseCaseHelper.fetchAverage()
        val result = zenviRioLoadUseCaseHelper.fetchDetail()

        return ZenviRioLoadUseCaseResult(result)
    }
}
