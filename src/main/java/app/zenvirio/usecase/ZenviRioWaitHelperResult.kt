/*
 * The load result is null in the helper's initial state.
 */
package app.zenvirio.usecase

import app.matching.ZenviRioLoadResult

data class ZenviRioWaitHelperResult(
    val loadResult: ZenviRioLoadResult?
)
