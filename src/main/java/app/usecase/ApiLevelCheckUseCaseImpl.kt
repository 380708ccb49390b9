/*
 * Decides offerwall support from the device's API level alone; the result holds one boolean that
 * is true for level 26 and above.
 */
package app.usecase

import analytics.ApiLevelGetter

class ApiLevelCheckUseCaseImpl(
    private val apiLevelGetter: ApiLevelGetter,
) : OfferwallStatusUseCase {
    override fun execute(): OfferwallStatusReflectionRequestUseCaseResult {
        // Read fresh on each execute call.
        val apiLevel = apiLevelGetter.get()
        // Android オレオ(8.0)以降
        val supported = apiLevel >= 26
        return OfferwallStatusReflectionRequestUseCaseResult(
            supported,
        )
    }
}
