/*
 * Supplies a SchedulerConfig for a given Clock through the library's getDefault, and
 * SchemaManagerFactory wraps the result in a non-null check.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchemaModule {
    /**
     * Passes config straight to com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.f with no further setup.
     */
    public static com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig provideSchemaManager(Clock config) {
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.getDefault(config);
    }
}
