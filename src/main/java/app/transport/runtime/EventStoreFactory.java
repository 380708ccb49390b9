package app.transport.runtime;

import C7.a_2;

import Q1.b_2;

import V1.x_2;

import android.content.Context;

/**
 * Provider wiring for the event store, in which each get() asks all four providers again.
 */
public final class EventStoreFactory implements b_2<x_2> {
    public final a_2<Y1.a_2> configProvider;
    public final a_2<Context> contextProvider;
    public final a_2<V1.f> schemaManagerProvider;
    public final a_2<W1.d_2> workSchedulerProvider;

    /**
     * Order is context, work scheduler, schema manager, config, which matches create() and not the
     * field declarations.
     */
    public EventStoreFactory(a_2<Context> contextProvider, a_2<W1.d_2> workSchedulerProvider, a_2<V1.f> schemaManagerProvider, a_2<Y1.a_2> configProvider) {
        this.contextProvider = contextProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.schemaManagerProvider = schemaManagerProvider;
        this.configProvider = configProvider;
    }

    public static EventStoreFactory create(a_2<Context> contextProvider, a_2<W1.d_2> workSchedulerProvider, a_2<V1.f> schemaManagerProvider, a_2<Y1.a_2> configProvider) {
        return new EventStoreFactory(contextProvider, workSchedulerProvider, schemaManagerProvider, configProvider);
    }

    public static x_2 provideEventStore(Context context, W1.d_2 workScheduler, V1.f schemaManager, Y1.a_2 config) {
        return Q1.d_2.c(EventStoreModule.provideEventStore(context, workScheduler, schemaManager, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public x_2 get() {
        // Arguments must stay in provideEventStore's order: context, work scheduler, schema
        // manager, config.
        return provideEventStore(this.contextProvider.get(), this.workSchedulerProvider.get(), this.schemaManagerProvider.get(), this.configProvider.get());
    }
}
