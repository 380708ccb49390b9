package app.transport.runtime;

import java.util.concurrent.Executor;

import C7.a_2;

import Q1.b_2;

import V1.x_2;

/**
 * Builds a new DefaultScheduler on every get(), with nothing cached in the factory.
 */
public final class DefaultSchedulerFactory implements b_2<DefaultScheduler> {
    public final a_2<P1.e> backendRegistryProvider;
    public final a_2<Executor> executorProvider;
    public final a_2<X1.b_2> guardProvider;
    public final a_2<x_2> eventStoreProvider;
    public final a_2<W1.d_2> workSchedulerProvider;

    /**
     * Parameter order matches DefaultScheduler's constructor, not the order of the fields above.
     */
    public DefaultSchedulerFactory(a_2<Executor> executorProvider, a_2<P1.e> backendRegistryProvider, a_2<x_2> eventStoreProvider, a_2<W1.d_2> workSchedulerProvider, a_2<X1.b_2> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.guardProvider = guardProvider;
    }

    public static DefaultSchedulerFactory create(a_2<Executor> executorProvider, a_2<P1.e> backendRegistryProvider, a_2<x_2> eventStoreProvider, a_2<W1.d_2> workSchedulerProvider, a_2<X1.b_2> guardProvider) {
        return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, eventStoreProvider, workSchedulerProvider, guardProvider);
    }

    public static DefaultScheduler newInstance(Executor executor, P1.e backendRegistry, x_2 eventStore, W1.d_2 workScheduler, X1.b_2 guard) {
        return new DefaultScheduler(executor, backendRegistry, eventStore, workScheduler, guard);
    }

    @Override
    public DefaultScheduler get() {
        // Every provider is asked again on each call, and the argument order must match
        // newInstance.
        return newInstance(this.executorProvider.get(), this.backendRegistryProvider.get(), this.eventStoreProvider.get(), this.workSchedulerProvider.get(), this.guardProvider.get());
    }
}
