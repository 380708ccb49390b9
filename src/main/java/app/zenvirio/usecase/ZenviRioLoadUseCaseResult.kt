/*
 * Wraps the detail load result returned by the load use case.
 */
package app.zenvirio.usecase

import app.matching.ZenviRioLoadResult

data class ZenviRioLoadUseCaseResult(
    val loadResult: ZenviRioLoadResult
)
