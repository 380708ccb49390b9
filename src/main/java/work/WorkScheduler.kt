package work

/**
 * Schedules the app's background work; WorkSchedulerImpl runs it on WorkManager.
 */
interface WorkScheduler {
    fun scheduleQuestUpdate(wasQueued: Boolean)

    fun schedulePrefetch()

    fun cancelQuestUpdate()

    fun cancelAll()

    fun scheduleCommodityDecide(commodityId: Long)

    fun scheduleCloudMessagingToken(token: String)

    /** Home's name for [scheduleCloudMessagingToken]. */
    fun enqueue(token: String) = scheduleCloudMessagingToken(token)
}
