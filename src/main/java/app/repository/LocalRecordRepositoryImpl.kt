/*
 * Implements the schedule contract by forwarding each call to the draft store. Calls that take a
 * user get the current user id from preferences, and additions also get a timestamp from the time
 * getter. No state is kept here.
 */
package app.repository

import analytics.CurrentTimeGetter
import app.data.local.ReviewDraftStore
import app.preference.PreferenceStore
import java.util.Date

class LocalRecordRepositoryImpl(
    private val localDataStore: ReviewDraftStore,
    private val pref: PreferenceStore,
    private val currentTimeGetter: CurrentTimeGetter
) : ScheduleRepository {

    override suspend fun clearSchedule(): Unit =
        localDataStore.clearDrafts()

    /**
     * The store receives the user id first and a Date built from the getter's value, read as epoch
     * milliseconds, last. The Date named customerId goes through as the second argument.
     */
    override suspend fun addSchedule(customerId: Date, startTime: String, durationMinutes: Int): Unit =
            localDataStore.updateDraft(
                pref.getUserId(),
                customerId,
                startTime,
                durationMinutes,
                Date(currentTimeGetter.get())
            )

    override suspend fun refreshSchedule() =
        localDataStore.loadDrafts()

    override suspend fun removeSchedule(customerId: Date, durationMinutes: Int): Unit =
        localDataStore.saveDraft(pref.getUserId(), customerId, durationMinutes)

    /**
     * The result is exactly what the store's staleness check reports for these values under the
     * current user.
     */
    override suspend fun hasSchedule(customerId: Date, startTime: String, durationMinutes: Int): Boolean =
        localDataStore.isDraftStale(pref.getUserId(), customerId, startTime, durationMinutes)

}
