/*
 * Fetches the point log for a timestamp and wraps it in a result. parseTimestamp forwards to
 * execute, so both entry points return the same result.
 */
package app.giftcard

import app.repository.PointLogRepository2

class IxvoTraLoadUseCaseImpl(
    private val pointLogRepository: PointLogRepository2
) : IxvoTraLoadUseCase, TimeParser {

    // The gift-card detail's view model loads through TimeParser.
    override suspend fun parseTimestamp(unixTimestamp: Long) = execute(unixTimestamp)

    /**
     * Any failure from the repository call propagates to the caller.
     */
    override suspend fun execute(timestamp: Long): IxvoTraLoadUseCaseResult {
        return IxvoTraLoadUseCaseResult(
            ixvoTraResult = pointLogRepository.fetchPointLog(timestamp)
        )
    }
}
