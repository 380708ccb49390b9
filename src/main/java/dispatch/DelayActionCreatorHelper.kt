package dispatch

/** Waits before the result screen's reward is shown (the ad loading time). */
class DelayActionCreatorHelper {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
