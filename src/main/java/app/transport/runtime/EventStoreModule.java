/*
 * Builds the WorkScheduler by constructing a new JobInfoScheduler from the context, the EventStore
 * and the SchedulerConfig on every call; EventStoreFactory wraps the result in a null check.
 */
package app.transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class EventStoreModule {
    public static WorkScheduler provideEventStore(Context context, com.google.android.datatransport.runtime.scheduling.persistence.EventStore workScheduler, com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig schemaManager, Clock config) {
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler(context, workScheduler, schemaManager);
    }
}
