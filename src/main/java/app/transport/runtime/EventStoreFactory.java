/*
 * Dagger-style factory that yields a WorkScheduler by calling EventStoreModule.provideEventStore.
 * It passes in a Context, an EventStore, a SchedulerConfig and a Clock taken from four providers.
 * get fetches all four anew on every call. The static provideEventStore rejects a null module
 * result, so each call returns a newly built, non-null scheduler.
 */
package app.transport.runtime;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import android.content.Context;

public final class EventStoreFactory implements Factory<WorkScheduler> {
    /**
     * Supplies the Clock passed as the module's fourth argument.
     */
    public final Provider<com.google.android.datatransport.runtime.time.Clock> configProvider;
    public final Provider<Context> contextProvider;
    /**
     * Supplies the SchedulerConfig that the built scheduler receives.
     */
    public final Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schemaManagerProvider;
    /**
     * Supplies the EventStore handed to the module as its second argument.
     */
    public final Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider;

    public EventStoreFactory(Provider<Context> contextProvider, Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider, Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schemaManagerProvider, Provider<com.google.android.datatransport.runtime.time.Clock> configProvider) {
        this.contextProvider = contextProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.schemaManagerProvider = schemaManagerProvider;
        this.configProvider = configProvider;
    }

    public static EventStoreFactory create(Provider<Context> contextProvider, Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider, Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schemaManagerProvider, Provider<com.google.android.datatransport.runtime.time.Clock> configProvider) {
        return new EventStoreFactory(contextProvider, workSchedulerProvider, schemaManagerProvider, configProvider);
    }

    public static WorkScheduler provideEventStore(Context context, com.google.android.datatransport.runtime.scheduling.persistence.EventStore workScheduler, com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig schemaManager, com.google.android.datatransport.runtime.time.Clock config) {
        // Preconditions.checkNotNull throws NullPointerException carrying this message if the
        // module returns null, so null never reaches an injection site.
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(EventStoreModule.provideEventStore(context, workScheduler, schemaManager, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkScheduler get() {
        // The provider order must match provideEventStore's parameters: context, EventStore,
        // SchedulerConfig, Clock.
        return provideEventStore(this.contextProvider.get(), this.workSchedulerProvider.get(), this.schemaManagerProvider.get(), this.configProvider.get());
    }
}
