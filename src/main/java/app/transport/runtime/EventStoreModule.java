package app.transport.runtime;

import android.content.Context;

import V1.x_2;

import Y1.a_2;

public abstract class EventStoreModule {
    /**
     * Builds a new store from the context, work scheduler and schema manager on each call.
     */
    public static x_2 provideEventStore(Context context, W1.d_2 workScheduler, V1.f schemaManager, a_2 config) {
        return new V1.d_2(context, workScheduler, schemaManager);
    }
}
