/*
 * Dagger-style factory that produces a SchedulerConfig by passing a Clock from its provider to
 * SchemaModule.provideSchemaManager. The static method guards the result with a non-null check.
 */
package app.transport.runtime;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Provider for com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig that keeps nothing between get() calls.
 */
public final class SchemaManagerFactory implements Factory<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> {
    public final Provider<com.google.android.datatransport.runtime.time.Clock> configProvider;

    public SchemaManagerFactory(Provider<com.google.android.datatransport.runtime.time.Clock> configProvider) {
        this.configProvider = configProvider;
    }

    public static com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig provideSchemaManager(com.google.android.datatransport.runtime.time.Clock config) {
        // checkNotNull throws NullPointerException with this message if the module returns null;
        // otherwise the value passes through unchanged.
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(SchemaModule.provideSchemaManager(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchemaManagerFactory create(Provider<com.google.android.datatransport.runtime.time.Clock> configProvider) {
        return new SchemaManagerFactory(configProvider);
    }

    @Override
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig get() {
        // A Clock is requested from the provider on each get, so each call builds its config from
        // whatever the provider currently returns.
        return provideSchemaManager(this.configProvider.get());
    }
}
