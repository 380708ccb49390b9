package app.transport.runtime;

import C7.a_2;

import Q1.b_2;

/**
 * Provider for V1.f that keeps nothing between get() calls.
 */
public final class SchemaManagerFactory implements b_2<V1.f> {
    public final a_2<Y1.a_2> configProvider;

    public SchemaManagerFactory(a_2<Y1.a_2> configProvider) {
        this.configProvider = configProvider;
    }

    public static V1.f provideSchemaManager(Y1.a_2 config) {
        return Q1.d_2.c(SchemaModule.provideSchemaManager(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchemaManagerFactory create(a_2<Y1.a_2> configProvider) {
        return new SchemaManagerFactory(configProvider);
    }

    @Override
    public V1.f get() {
        // Calls configProvider and the module method again on every get().
        return provideSchemaManager(this.configProvider.get());
    }
}
