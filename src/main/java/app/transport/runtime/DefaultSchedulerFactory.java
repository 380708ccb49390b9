/*
 * Dagger-style factory that builds a DefaultScheduler from five providers. get pulls a value from
 * every provider and passes them to newInstance, which calls the constructor. Nothing is cached,
 * so each get yields a new DefaultScheduler. create is the static entry that wires the providers
 * in. newInstance lets callers skip the providers when they already hold the dependencies.
 */
package app.transport.runtime;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
    public final Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendRegistryProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> guardProvider;
    /**
     * Supplies a WorkScheduler, which DefaultScheduler stores in its eventStore field.
     */
    public final Provider<WorkScheduler> eventStoreProvider;
    /**
     * Supplies an EventStore, which DefaultScheduler stores in its workScheduler field.
     */
    public final Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider;

    /**
     * Parameters arrive as executor, backendRegistry, eventStore, workScheduler, guard, the same
     * order DefaultScheduler's constructor uses; the field declaration order differs and does not
     * matter.
     */
    public DefaultSchedulerFactory(Provider<Executor> executorProvider, Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> eventStoreProvider, Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider, Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.guardProvider = guardProvider;
    }

    public static DefaultSchedulerFactory create(Provider<Executor> executorProvider, Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> eventStoreProvider, Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> workSchedulerProvider, Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> guardProvider) {
        return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, eventStoreProvider, workSchedulerProvider, guardProvider);
    }

    public static DefaultScheduler newInstance(Executor executor, com.google.android.datatransport.runtime.backends.BackendRegistry backendRegistry, WorkScheduler eventStore, com.google.android.datatransport.runtime.scheduling.persistence.EventStore workScheduler, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard) {
        return new DefaultScheduler(executor, backendRegistry, eventStore, workScheduler, guard);
    }

    @Override
    public DefaultScheduler get() {
        // Each provider is called once per get, in the order listed, and a provider that throws
        // aborts construction.
        return newInstance(this.executorProvider.get(), this.backendRegistryProvider.get(), this.eventStoreProvider.get(), this.workSchedulerProvider.get(), this.guardProvider.get());
    }
}
